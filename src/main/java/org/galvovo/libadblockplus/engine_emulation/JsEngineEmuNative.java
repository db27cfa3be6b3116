/*
 * Static bridge that owns the registry of emulated JavaScript engines. ctor builds a JsEngineEmu
 * and stores it in a class-wide PointerObjectMap. Every other method takes the returned pointer
 * and resolves the engine through getOrThrow before forwarding one call with its remaining
 * arguments. dtor removes the engine from the map and then disposes it.
 */
package org.galvovo.libadblockplus.engine_emulation;

import org.galvovo.libadblockplus.AppInfo;
import org.galvovo.libadblockplus.Disposable;
import org.galvovo.libadblockplus.JsValue;

public final class JsEngineEmuNative {

    // Disable class instantiation

    private JsEngineEmuNative() {
    }

    // Methods

    @SuppressWarnings("unused")
    public static void registerNatives() {
    }

    public static void setEventCallback(final long ptr,
                                        final String eventName,
                                        final long callbackPtr) {
        getOrThrow(ptr).setEventCallback(eventName, callbackPtr);
    }

    public static void removeEventCallback(final long ptr,
                                           final String eventName) {
        getOrThrow(ptr).removeEventCallback(eventName);
    }

    public static JsValue evaluate(final long ptr,
                                   final String source,
                                   final String filename) {
        return getOrThrow(ptr).evaluate(source, filename);
    }

    public static void triggerEvent(final long ptr,
                                    final String eventName,
                                    final long[] params) {
        // params is forwarded as the same long array, and none of its elements is resolved here.
        getOrThrow(ptr).triggerEvent(eventName, params);
    }

    public static JsValue newValue(final long ptr,
                                   final long callbackPtr) {
        return getOrThrow(ptr).newValue(callbackPtr);
    }

    public static JsValue newValue(final long ptr,
                                   final boolean value) {
        return getOrThrow(ptr).newValue(value);
    }

    public static JsValue newValue(final long ptr,
                                   final String value) {
        return getOrThrow(ptr).newValue(value);
    }

    public static void setGlobalProperty(final long ptr,
                                         final String name,
                                         final long value) {
        getOrThrow(ptr).setGlobalProperty(name, value);
    }

    public static long ctor(AppInfo appInfo,
                            PlatformEmu platform,
                            long globalJsObjectPtr) {
        // The platform is passed in as an object, unlike the global JavaScript object, which
        // arrives as a pointer.
        return mMap.put(new JsEngineEmu(appInfo, platform, globalJsObjectPtr));
    }

    /*package*/
    static JsEngineEmu getOrThrow(long ptr) {
        return mMap.getOrThrow(ptr);
    }

    public static void dtor(final long ptr) {
        // Taking the engine out of the map before dispose keeps later lookups from reaching an
        // engine that is being torn down. A null from remove skips disposal.
        Disposable disposable = mMap.remove(ptr);
        if (disposable != null) {
            disposable.dispose();
        }
    }

    // Private Fields

    private static final PointerObjectMap<JsEngineEmu> mMap = new PointerObjectMap<>();
}
