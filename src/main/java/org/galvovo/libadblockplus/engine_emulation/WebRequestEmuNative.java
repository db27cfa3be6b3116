package org.galvovo.libadblockplus.engine_emulation;

import org.galvovo.libadblockplus.ServerResponse;
import org.jetbrains.annotations.NotNull;

/**
 * In Emulation layer, emulated web request objects are stored in a PointerObjectMap keyed by
 * their pointer (mMap here).
 * <p>
 * Stored objects can be looked up via the getOrThrow method below.
 */
public final class WebRequestEmuNative {

    //region Fields

    private final static PointerObjectMap<WebRequestEmu> mMap = new PointerObjectMap<>();

    //endregion


    //region Constructors

    private WebRequestEmuNative() {
    }

    //endregion


    //region WebRequestEmu native methods


    public static void callbackOnFinished(long ptr, ServerResponse response) {
        // Throws through Guard when ptr is not in the map. Otherwise the response goes to the
        // request unchanged.
        getOrThrow(ptr).callbackOnFinished(response);
    } // end of callbackOnFinished()


    public static void callbackDtor(long ptr) {
        // Only looks the request up; its entry stays in the map after callbackDtor returns.
        getOrThrow(ptr).callbackDtor();
    } // end of callbackDtor()

    //endregion


    //region Other methods

    public static void registerNatives() {
        // empty
    } // end of registerNatives()

    //endregion


    //region Helper methods

    @NotNull
    static WebRequestEmu getOrThrow(long ptr) {
        return mMap.getOrThrow(ptr);
    } // end of getOrThrow()

    //endregion


} // end of class
