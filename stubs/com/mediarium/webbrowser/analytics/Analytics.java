// Stand-in for the app's analytics service (not to be had here): events go to the Android log, tag Analytics.
package com.mediarium.webbrowser.analytics;

import android.util.Log;

public final class Analytics {

    private Analytics() {
    }

    public static void log(AnalyticsEvent event) {
        Log.i("Analytics", event.mName + ": " + event.mHost);
    }
}
