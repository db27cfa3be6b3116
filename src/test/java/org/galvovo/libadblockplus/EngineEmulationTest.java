/*
 * Each test gets a fresh platform from setUp, which calls ctor, then sets up the JS engine and
 * then the filter engine. tearDown destroys that platform afterwards. The tests call the static
 * EmuNative entry points with that pointer, as the Java layer would, and check the answers against
 * the bundled lists. Robolectric's ShadowLog captures Log calls and is reset between tests. The
 * reports are therefore read back by tag: FilterEngineEmu warnings and Analytics info lines. Guard
 * failures arrive as IllegalArgumentException carrying a fixed message, which assertGuardFails
 * checks exactly.
 */
package org.galvovo.libadblockplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.NotImplementedError;

import org.galvovo.libadblockplus.engine_emulation.FilterEmuNative;
import org.galvovo.libadblockplus.engine_emulation.FilterEngineEmuNative;
import org.galvovo.libadblockplus.engine_emulation.JsEngineEmuNative;
import org.galvovo.libadblockplus.engine_emulation.JsValueEmuNative;
import org.galvovo.libadblockplus.engine_emulation.NotificationEmuNative;
import org.galvovo.libadblockplus.engine_emulation.PlatformEmuNative;
import org.galvovo.libadblockplus.engine_emulation.SubscriptionEmuNative;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The engine emulation, called as the libadblockplus Java layer calls it, on the bundled lists.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineEmulationTest {

    /**
     * Shared and empty, so no assertion here depends on a content type.
     */
    private static final FilterEngine.ContentType[] ANY_TYPE = new FilterEngine.ContentType[0];

    private long mPlatform;

    @Before
    public void setUp() {
        mPlatform = PlatformEmuNative.ctor(null, null, null, "en");
        PlatformEmuNative.setUpJsEngine(mPlatform, AppInfo.builder().build(), 0);
        PlatformEmuNative.setUpFilterEngine(mPlatform, null);
    }

    @After
    public void tearDown() {
        // Runs even when the test has already called dtor, so dtor on a released pointer must
        // return quietly.
        PlatformEmuNative.dtor(mPlatform);
    }

    // Platform and engines

    @Test
    public void platformMakesEnginesOnceAndDtorReleasesThem() {
        // Setting the JS engine up again and calling ensureFilterEngine must keep the same JS
        // engine pointer. After dtor, the platform, its filter engine and its JS engine all fail
        // the null guard.
        final long jsEngine = PlatformEmuNative.getJsEnginePtr(mPlatform);
        PlatformEmuNative.setUpJsEngine(mPlatform, AppInfo.builder().build(), 0);
        PlatformEmuNative.ensureFilterEngine(mPlatform);
        assertEquals(jsEngine, PlatformEmuNative.getJsEnginePtr(mPlatform));

        PlatformEmuNative.dtor(mPlatform);
        assertGuardFails("object is null", () -> PlatformEmuNative.getJsEnginePtr(mPlatform));
        assertGuardFails("object is null", () -> FilterEngineEmuNative.getAllowedConnectionType(mPlatform));
        // The JS engine itself is gone, not only the platform
        assertGuardFails("object is null", () -> JsEngineEmuNative.newValue(jsEngine, "value"));
        // A second dtor on the released pointer must not throw, and tearDown calls it a third
        // time.
        PlatformEmuNative.dtor(mPlatform);
    }

    // Blocking a request

    @Test
    public void matchesBlocksByHostThenPathAndAllowsTheRest() {
        // The document URL goes through the String overload here and through the String[] overload
        // on the next call. The answer is null, meaning allowed, when neither a host entry nor a
        // path entry matches.
        assertBlockedBy("doubleclick.net", matches("https://ad.doubleclick.net/page?x=1", null));
        assertBlockedBy("/ads/", FilterEngineEmuNative.matches(mPlatform,
                "https://www.example.com/ads/top.png", ANY_TYPE, new String[] {"https://www.example.com/"}));
        assertNull(matches("https://www.example.com/video/1", null));
    }

    @Test
    public void hostEntryComesBeforePathEntryAndFirstEntryInListOrderWins() {
        // The path holds "/ads/" and the host "adservice." and "doubleclick.net", listed before it
        assertBlockedBy("doubleclick.net", matches("https://adservice.doubleclick.net/ads/x", null));
        // The path entry is found anywhere in the path, not only as its prefix.
        assertBlockedBy("/ads/", matches("https://www.example.com/banners/ads/x", null));
        // Scheme, query and fragment take no part in the path match
        assertNull(matches("https://www.example.com/page?next=/ads/#/ads/", null));
    }

    // Reporting an unexpected host

    @Test
    public void unexpectedHostIsReportedOnEveryRequest() {
        // The same request twice must give two identical warnings, so reports are not
        // deduplicated. The reported host keeps the port, whereas getHostFromURL drops it.
        matches("https://cdn.unknown.test:8080/a.js?v=1", "https://www.example.com/");
        matches("https://cdn.unknown.test:8080/a.js?v=1", "https://www.example.com/");

        final String warning = "Host: cdn.unknown.test:8080, Link: https://cdn.unknown.test:8080/a.js?v=1"
                + ", Referer: https://www.example.com/";
        assertEquals(Arrays.asList(warning, warning), warnings());
        // One Analytics event goes out per request as well, carrying the host with its port.
        assertEquals(2, ShadowLog.getLogsForTag("Analytics").size());
        assertTrue(ShadowLog.getLogsForTag("Analytics").get(0).msg.contains("cdn.unknown.test:8080"));
    }

    @Test
    public void blockedAndAllowedUrlsAreNotReported() {
        // A blocked URL, allowed URLs and a URL with no host all have to pass without any report.
        matches("https://ad.doubleclick.net/x", null);
        matches("https://www.example.com/x", null);
        matches("https://other.test/static/app.css", null);
        matches("about:blank", null);
        assertTrue(warnings().isEmpty());
        assertTrue(ShadowLog.getLogsForTag("Analytics").isEmpty());
    }

    @Test
    public void refererIsTheDocumentUrlOrTheLastOfDocumentUrlsOrNone() {
        final String url = "https://unknown.test/x";
        FilterEngineEmuNative.matches(mPlatform, url, ANY_TYPE, new String[] {"https://top.test/", "https://frame.test/"});
        FilterEngineEmuNative.matches(mPlatform, url, ANY_TYPE, new String[0]);
        // The cast selects the String[] overload; an uncast null would be ambiguous between the
        // String and String[] versions.
        FilterEngineEmuNative.matches(mPlatform, url, ANY_TYPE, (String[]) null);
        // A blank referer counts as none, as the expected list below shows.
        matches(url, " ");

        final String plain = "Host: unknown.test, Link: " + url;
        assertEquals(Arrays.asList(plain + ", Referer: https://frame.test/", plain, plain, plain), warnings());
    }

    // Element hiding

    @Test
    public void elementHidingSelectorsComeFromTheBundledList() {
        // Selectors come back in the order of the list file; emulation selectors are always empty
        // here.
        assertEquals(Arrays.asList(".ad-banner", "#ad-container", "div[id^=\"ad-\"]"),
                FilterEngineEmuNative.getElementHidingSelectors(mPlatform, "https://www.example.com/"));
        assertTrue(FilterEngineEmuNative.getElementHidingEmulationSelectors(mPlatform, "https://www.example.com/").isEmpty());
    }

    // Host of a URL

    @Test
    public void hostFromUrl() {
        // Scheme, port, path, query and fragment are all dropped; a URL with no host gives null.
        assertEquals("www.example.com", FilterEngineEmuNative.getHostFromURL(mPlatform, "https://www.example.com:8080/a?b#c"));
        assertNull(FilterEngineEmuNative.getHostFromURL(mPlatform, "about:blank"));
    }

    // Value handles

    @Test
    public void filterHandlesAnswerAndAreReleased() {
        final Filter filter = matches("https://ad.doubleclick.net/x", null);
        assertEquals(Filter.Type.BLOCKING, FilterEmuNative.getType(filter.ptr));

        // Every getProperty call must hand out a new handle with its own pointer, separate from
        // the filter's.
        final JsValue text = JsValueEmuNative.getProperty(filter.ptr, "text");
        assertNotEquals(filter.ptr, text.ptr);
        assertEquals("doubleclick.net", JsValueEmuNative.asString(text.ptr));

        // Releasing the same handle twice must be quiet; only later use of it fails the null
        // guard.
        JsValueEmuNative.dtor(text.ptr);
        JsValueEmuNative.dtor(text.ptr);
        assertGuardFails("object is null", () -> JsValueEmuNative.asString(text.ptr));
        // The filter lives on after its text is released
        assertEquals("doubleclick.net", filter.getProperty("text").asString());
    }

    @Test
    public void valueAnswersWhileAnotherThreadMakesAndReleasesValues() throws InterruptedException {
        // Over 20 rounds, 500 handles made on this thread are released on another thread while
        // that thread makes 2000 more. Meanwhile this thread keeps reading a live handle, which
        // must answer correctly throughout. If the other thread finishes first, the read loop may
        // run zero times; join makes sure each round ends before the next starts.
        final Filter filter = matches("https://ad.doubleclick.net/x", null);
        for (int round = 0; round < 20; round++) {
            final List<Long> released = new ArrayList<>();
            for (int i = 0; i < 500; i++) {
                released.add(filter.getProperty("text").ptr);
            }
            // Made after the released list is filled, so this handle is never among those
            // released.
            final long text = filter.getProperty("text").ptr;
            final Thread other = new Thread(() -> {
                released.forEach(JsValueEmuNative::dtor);
                for (int i = 0; i < 2000; i++) {
                    filter.getProperty("text");
                }
            });
            other.start();
            while (other.isAlive()) {
                assertEquals("doubleclick.net", JsValueEmuNative.asString(text));
            }
            other.join();
        }
    }

    @Test
    public void wrongKindOfPointerFailsThroughGuard() {
        // Each call checks the kind of object behind the pointer. A text value fails as a filter,
        // a subscription and a notification, and a filter pointer fails as a subscription.
        final Filter filter = matches("https://ad.doubleclick.net/x", null);
        final long text = filter.getProperty("text").ptr;

        assertGuardFails("jsValue is not instance of FilterEmu", () -> FilterEmuNative.getType(text));
        assertGuardFails("jsValue is not instance of SubscriptionEmu", () -> SubscriptionEmuNative.isDisabled(text));
        assertGuardFails("jsValue is not instance of NotificationEmu", () -> NotificationEmuNative.getTitle(text));
        assertGuardFails("jsValue is not instance of SubscriptionEmu", () -> SubscriptionEmuNative.isDisabled(filter.ptr));
    }

    // Fixed answers

    @Test
    public void fixedAnswersAndCallsThatAreNotEmulated() {
        // Subscriptions, whitelisting and acceptable-ads calls return fixed values whatever the
        // arguments.
        assertTrue(FilterEngineEmuNative.getListedSubscriptions(mPlatform).isEmpty());
        assertTrue(FilterEngineEmuNative.fetchAvailableSubscriptions(mPlatform).isEmpty());
        assertFalse(FilterEngineEmuNative.isDocumentWhitelisted(mPlatform, "https://ad.doubleclick.net/", null));
        assertFalse(FilterEngineEmuNative.isElemhideWhitelisted(mPlatform, "https://www.example.com/", null));
        assertEquals("any", FilterEngineEmuNative.getAllowedConnectionType(mPlatform));
        assertFalse(FilterEngineEmuNative.isAcceptableAdsEnabled(mPlatform));
        assertEquals("", FilterEngineEmuNative.getAcceptableAdsSubscriptionURL(mPlatform));

        // Kotlin's NotImplementedError is an Error, not an Exception; assertThrows still catches
        // it because it catches any Throwable.
        assertThrows(NotImplementedError.class, () -> FilterEngineEmuNative.isFirstRun(mPlatform));
        assertThrows(NotImplementedError.class, () -> FilterEngineEmuNative.setAcceptableAdsEnabled(mPlatform, true));
    }

    // Helpers

    private Filter matches(String url, String documentUrl) {
        return FilterEngineEmuNative.matches(mPlatform, url, ANY_TYPE, documentUrl);
    }

    private static void assertBlockedBy(String entry, Filter filter) {
        assertEquals(Filter.Type.BLOCKING, filter.getType());
        assertEquals(entry, filter.getProperty("text").asString());
    }

    /**
     * Every FilterEngineEmu entry must be a warning; messages keep their logging order.
     */
    private static List<String> warnings() {
        final List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FilterEngineEmu")) {
            assertEquals(Log.WARN, item.type);
            messages.add(item.msg);
        }
        return messages;
    }

    private static void assertGuardFails(String message, ThrowingRunnable call) {
        assertEquals(message, assertThrows(IllegalArgumentException.class, call).getMessage());
    }
}
