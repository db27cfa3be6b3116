// Stand-in for the app's analytics service (not to be had here): events go to the Android log, tag Analytics.
package com.mediarium.webbrowser.analytics;

public final class AnalyticsEvent {

    final String mName;
    final String mHost;

    private AnalyticsEvent(String name, String host) {
        mName = name;
        mHost = host;
    }

    public static AnalyticsEvent webPageUnexpectedHostEvent(String host) {
        return new AnalyticsEvent("web_page_unexpected_host", host);
    }
}
