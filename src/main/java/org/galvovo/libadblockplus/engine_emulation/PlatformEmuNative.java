package org.galvovo.libadblockplus.engine_emulation;

import org.galvovo.libadblockplus.AppInfo;
import org.galvovo.libadblockplus.Disposable;
import org.galvovo.libadblockplus.FileSystem;
import org.galvovo.libadblockplus.IsAllowedConnectionCallback;
import org.galvovo.libadblockplus.LogSystem;
import org.galvovo.libadblockplus.WebRequest;
import org.jetbrains.annotations.NotNull;

/**
 * In Emulation layer, emulated platform objects are stored in a PointerObjectMap keyed by
 * their pointer (mMap here).
 * <p>
 * Stored objects can be looked up via the getOrThrow method below.
 */
public final class PlatformEmuNative {

    //region Fields

    private final static PointerObjectMap<PlatformEmu> mMap = new PointerObjectMap<PlatformEmu>();

    //endregion


    //region Constructors

    private PlatformEmuNative() {
    }

    //endregion


    //region PlatformEmu native methods

    public static long ctor(LogSystem logSystem, FileSystem fileSystem, WebRequest webRequest, String locale) {
        // The constructor arguments are accepted but not kept by PlatformEmu.
        final PlatformEmu platform = new PlatformEmu(logSystem, fileSystem, webRequest, locale);
        // The returned key is the platform's own ptr(); every other method here takes it back.
        return mMap.put(platform);
    } // end of ctor()

    public static void setUpJsEngine(long ptr, AppInfo appInfo, long logSystemPtr) {
        getOrThrow(ptr).setUpJsEngine(appInfo, logSystemPtr);
    }

    public static long getJsEnginePtr(long ptr) {
        // Creates the JS engine with defaults if it was never set up.
        return getOrThrow(ptr).getJsEnginePtr();
    }

    public static void setUpFilterEngine(long ptr, IsAllowedConnectionCallback isAllowedConnectionCallback) {
        // Builds the filter engine, and the JS engine beneath it, on first use. Repeat calls reuse
        // both.
        getOrThrow(ptr).setUpFilterEngine(isAllowedConnectionCallback);
    }

    public static void ensureFilterEngine(long ptr) {
        getOrThrow(ptr).ensureFilterEngine();
    }

    //endregion


    //region PlatformEmu native methods (lifecycle)

    public static void dtor(long ptr) {
        // Removing first makes a repeated dtor a no-op. dispose then releases the filter and JS
        // engines.
        final Disposable obj = mMap.remove(ptr);
        if (obj != null) {
            obj.dispose();
        }
    }

    //endregion


    //region Other methods

    public static void registerNatives() {
        // empty
    } // end of registerNatives()

    //endregion


    //region Helper methods

    @NotNull
    static PlatformEmu getOrThrow(long ptr) {
        // Fails through Guard for a pointer that is unknown or already released.
        return mMap.getOrThrow(ptr);
    } // end of getOrThrow()

    //endregion


} // end of class
