// Stand-in for the androidcommons library (not served on Maven Central): only the members the engine emulation uses.
package com.roxiemobile.androidcommons.diagnostics;

import java.util.Objects;

public final class Guard {

    private Guard() {
    }

    public static void notNull(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void equal(Object expected, Object actual, String message) {
        if (!Objects.equals(expected, actual)) {
            throw new IllegalArgumentException(message);
        }
    }
}
