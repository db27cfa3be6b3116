/*
 * Reads the URLs from the urls system property and builds one emulated platform, setting up its JS
 * engine and then its filter engine in the same order the tests use. It then asks the emulation
 * for each URL's matching filter and host. A null filter prints as allowed; otherwise the filter's
 * type and its text property name the blocking entry. The selectors and dtor run once after the
 * loop, so the platform pointer stays valid for every URL.
 */
package org.galvovo.libadblockplus;

import org.galvovo.libadblockplus.engine_emulation.FilterEngineEmuNative;
import org.galvovo.libadblockplus.engine_emulation.PlatformEmuNative;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Example, not a test: does the libadblockplus Java layer's part on the URLs given in -Durls (and
 * an optional document URL in -Dreferer) and prints what the engine emulation answers.
 * Run: mvn -q test -Pexample -Durls="https://a.example/x https://b.example/y"
 */
@RunWith(RobolectricTestRunner.class)
public class EngineEmulationExample {

    @Test
    public void run() {
        final String urls = System.getProperty("urls", "").trim();
        if (urls.isEmpty()) {
            System.out.println("Give the URLs to match: mvn -q test -Pexample "
                    + "-Durls=\"https://a.example/x https://b.example/y\" [-Dreferer=https://page.example/]");
            return;
        }
        // The unexpected-host reports go to the Android log
        ShadowLog.stream = System.out;

        final long platform = PlatformEmuNative.ctor(null, null, null, "en");
        PlatformEmuNative.setUpJsEngine(platform, AppInfo.builder().build(), 0);
        PlatformEmuNative.setUpFilterEngine(platform, null);

        // The string was trimmed above, so splitting on runs of whitespace never yields an empty
        // first token.
        for (String url : urls.split("\\s+")) {
            final Filter filter = FilterEngineEmuNative.matches(platform, url,
                    new FilterEngine.ContentType[0], System.getProperty("referer"));
            System.out.println(url + " (host " + FilterEngineEmuNative.getHostFromURL(platform, url) + "): "
                    + ((filter == null) ? "allowed"
                    : filter.getType() + ", blocked by " + filter.getProperty("text").asString()));
        }
        System.out.println("Element hiding selectors: " + FilterEngineEmuNative.getElementHidingSelectors(platform, ""));

        PlatformEmuNative.dtor(platform);
    }
}
