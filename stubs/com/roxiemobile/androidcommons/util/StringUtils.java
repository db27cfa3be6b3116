// Stand-in for the androidcommons library (not served on Maven Central): only the members the engine emulation uses.
package com.roxiemobile.androidcommons.util;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence value) {
        return (value == null) || (value.length() == 0);
    }

    public static boolean isNotEmpty(CharSequence value) {
        return !isEmpty(value);
    }

    public static boolean isNotBlank(CharSequence value) {
        return isNotEmpty(value) && !value.toString().trim().isEmpty();
    }
}
