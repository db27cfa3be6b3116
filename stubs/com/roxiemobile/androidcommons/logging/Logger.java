// Stand-in for the androidcommons library (not served on Maven Central): only the members the engine emulation uses.
package com.roxiemobile.androidcommons.logging;

import android.util.Log;

public final class Logger {

    private Logger() {
    }

    public static void w(String tag, Throwable throwable) {
        Log.w(tag, throwable.getMessage());
    }
}
