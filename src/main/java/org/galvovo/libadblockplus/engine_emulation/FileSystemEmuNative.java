/*
 * Static bridge that turns a raw long pointer into its FileSystemEmu and forwards one callback to
 * it. Each public method first resolves the pointer through a class-wide PointerObjectMap and then
 * makes a single call, so a lookup failure surfaces before any callback runs.
 */
package org.galvovo.libadblockplus.engine_emulation;

import java.nio.ByteBuffer;

import org.galvovo.libadblockplus.FileSystem;

public final class FileSystemEmuNative {

    // Disable class instantiation

    private FileSystemEmuNative() {
    }

    // Methods

    @SuppressWarnings("unused")
    public static void registerNatives() {
    }

    public static void callbackDtor(final long ptr) {
        getOrThrow(ptr).callbackDtor();
    }

    public static void callbackOnFinished(final long ptr,
                                          final String s) {
        getOrThrow(ptr).callbackOnFinished(s);
    }

    public static void readCallbackDtor(final long ptr) {
        getOrThrow(ptr).readCallbackDtor();
    }

    public static void readCallbackOnFinished(final long ptr,
                                              final ByteBuffer bytes) {
        getOrThrow(ptr).readCallbackOnFinished(bytes);
    }

    public static void statCallbackDtor(final long ptr) {
        getOrThrow(ptr).statCallbackDtor();
    }

    public static void statCallbackOnFinished(final long ptr,
                                              final FileSystem.StatResult statResult,
                                              final String s) {
        getOrThrow(ptr).statCallbackOnFinished(statResult, s);
    }

    // Package-Private Methods

    static FileSystemEmu getOrThrow(long ptr) {
        // Every bridge method shares this lookup. For an unregistered pointer, the map's
        // getOrThrow decides the failure, and no callback is invoked.
        return mMap.getOrThrow(ptr);
    }

    // Private Fields

    private static final PointerObjectMap<FileSystemEmu> mMap = new PointerObjectMap<>();
}
