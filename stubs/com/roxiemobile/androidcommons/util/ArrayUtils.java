// Stand-in for the androidcommons library (not served on Maven Central): only the members the engine emulation uses.
package com.roxiemobile.androidcommons.util;

public final class ArrayUtils {

    private ArrayUtils() {
    }

    public static boolean isEmpty(Object[] array) {
        return (array == null) || (array.length == 0);
    }
}
