/*
 * Static bridge between pointers and FilterEmu instances. The filters live in the JsValueEmuNative
 * registry rather than in a map of their own. ctor registers a filter there, and getOrThrow
 * resolves a pointer back, refusing any value whose class is not FilterEmu before the JNI-style
 * methods forward to it.
 */
package org.galvovo.libadblockplus.engine_emulation;

import com.roxiemobile.androidcommons.diagnostics.Guard;

import org.galvovo.libadblockplus.Filter;

public final class FilterEmuNative {

    // Disable class instantiation

    private FilterEmuNative() {
    }

    // Methods

    @SuppressWarnings("unused")
    public static void registerNatives() {
    }

    // Package-Private Static Methods

    static long ctor(Object value) {
        return JsValueEmuNative.ctor(FilterEmu.class, value);
    }

    /**
     * The guard compares the exact runtime class, so the plain JsValueEmu made for a filter's
     * "text" property is rejected even though the same registry holds it.
     */
    static FilterEmu getOrThrow(long ptr) {
        // Get JsValueEmu
        JsValueEmu object = JsValueEmuNative.getOrThrow(ptr);

        // Check type
        Guard.equal(object.getClass(), FilterEmu.class, "jsValue is not instance of " + FilterEmu.class.getSimpleName());

        // Return result
        return (FilterEmu) object;
    }

    // [JNI Static Methods]

    public static Filter.Type getType(final long ptr) {
        return getOrThrow(ptr).getType();
    }

    public static boolean isListed(final long ptr) {
        return getOrThrow(ptr).isListed();
    }

    public static void addToList(final long ptr) {
        getOrThrow(ptr).addToList();
    }

    public static void removeFromList(final long ptr) {
        getOrThrow(ptr).removeFromList();
    }

    public static boolean operatorEquals(long ptr,
                                         long otherPtr) {
        return getOrThrow(ptr).operatorEquals(otherPtr);
    }
}
