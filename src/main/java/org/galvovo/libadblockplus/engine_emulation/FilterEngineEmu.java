/*
 * Emulates the filter engine with fixed lists loaded from bundled vendor assets instead of a
 * script engine. A URL match tests the request's authority, and then its scheme-less path, against
 * blacklisted host and path entries, and wraps the first hit's text in a Filter backed by a
 * registered FilterEmu. When a URL hits neither the blacklisted nor the whitelisted lists, the
 * engine logs an analytics event and a warning. Element hiding selectors also come from the
 * assets, while whitelisting, subscriptions, acceptable ads and connection type answer with fixed
 * values.
 */
package org.galvovo.libadblockplus.engine_emulation;

import android.net.Uri;
import android.support.annotation.IdRes;

import com.annimon.stream.Stream;
import com.mediarium.webbrowser.R;
import com.mediarium.webbrowser.analytics.Analytics;
import com.mediarium.webbrowser.analytics.AnalyticsEvent;
import com.roxiemobile.androidcommons.logging.Logger;
import com.roxiemobile.androidcommons.util.ArrayUtils;
import com.roxiemobile.androidcommons.util.StringUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import kotlin.NotImplementedError;

import org.galvovo.libadblockplus.Filter;
import org.galvovo.libadblockplus.FilterEngine;
import org.galvovo.libadblockplus.JsValue;
import org.galvovo.libadblockplus.Subscription;
import org.galvovo.libadblockplus.engine_emulation.internal.VendorAssetsProvider;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/*package*/ final class FilterEngineEmu extends AbstractObjectEmu {

    // Constructor

    FilterEngineEmu(long jsEnginePtr) {
    }

    // Public Methods

    @Override
    public void dispose() {
    }

    // Package-Private Methods

    /*package*/ boolean isFirstRun() {
        throw new NotImplementedError();
    }

    /*package*/ Filter getFilter(String text) {
        throw new NotImplementedError();
    }

    /*package*/ List<Filter> getListedFilters() {
        throw new NotImplementedError();
    }

    /*package*/ Subscription getSubscription(String url) {
        throw new NotImplementedError();
    }

    /*package*/ List<Subscription> getListedSubscriptions() {
        // Both subscription queries hand out the same static list instance on every call rather
        // than building a new one.
        return EMPTY_SUBSCRIPTIONS_LIST;
    }

    /*package*/ List<Subscription> fetchAvailableSubscriptions() {
        return EMPTY_SUBSCRIPTIONS_LIST;
    }

    /*package*/ void removeFilterChangeCallback() {
        throw new NotImplementedError();
    }

    /*package*/ void setFilterChangeCallback(long callbackPtr) {
        throw new NotImplementedError();
    }

    // Selectors come from the bundled assets, regardless of the payload
    /*package*/ List<String> getElementHidingSelectors(String payload) {
        return VendorAssetsProvider.shared().getCssSelectors(R.id.adblock__elemhide);
    }

    /*package*/ List<FilterEngine.EmulationSelector> getElementHidingEmulationSelectors(String payload) {
        // This returns the shared static list, which is created empty.
        return EMPTY_EMULATION_SELECTORS_LIST;
    }

    /*package*/ void showNextNotification(String url) {
        throw new NotImplementedError();
    }

    /*package*/ void setShowNotificationCallback(long callbackPtr) {
        throw new NotImplementedError();
    }

    /*package*/ void removeShowNotificationCallback() {
        throw new NotImplementedError();
    }

    /*package*/ JsValue getPref(String pref) {
        throw new NotImplementedError();
    }

    /*package*/ Filter matches(String url, FilterEngine.ContentType[] contentTypeMask, String documentUrl) {
        // The content type mask is ignored. Matching depends only on the URL, and documentUrl is
        // used only in the warning text.
        return matches(url, documentUrl);
    }

    /*package*/ Filter matches(String url, FilterEngine.ContentType[] contentTypeMask, @Nullable String[] documentUrls) {
        // The last document URL is used as the referer
        final String documentUrl = ArrayUtils.isEmpty(documentUrls)
                ? null
                : documentUrls[documentUrls.length - 1]
                ;

        return matches(url, documentUrl);
    }

    /*package*/ boolean isDocumentWhitelisted(String url,
                                              String[] documentUrls) {
        // No URL is reported as whitelisted for documents, and the element hiding check below also
        // answers false.
        return false;
    }

    /*package*/ boolean isElemhideWhitelisted(String url,
                                              String[] documentUrls) {
        return false;
    }

    /*package*/ void setPref(String name, long pref) {
        throw new NotImplementedError();
    }

    /*package*/ String getHostFromURL(String url) {
        Uri uri = Uri.parse(url);
        return (uri != null) ? uri.getHost() : null;
    }

    /*package*/ void setAllowedConnectionType(String value) {
        throw new NotImplementedError();
    }

    /*package*/ String getAllowedConnectionType() {
        // The reported connection type is the constant "any".
        return "any";
    }

    /*package*/ void setAcceptableAdsEnabled(boolean enabled) {
        throw new NotImplementedError();
    }

    /*package*/ boolean isAcceptableAdsEnabled() {
        // Acceptable ads read as disabled, and the subscription URL below is an empty string.
        return false;
    }

    /*package*/ String getAcceptableAdsSubscriptionURL() {
        return "";
    }

    /*package*/ void updateFiltersAsync(String updateCheckURLTemplate) {
        throw new NotImplementedError();
    }

    /*package*/ long getNativePtr() {
        throw new NotImplementedError();
    }

    // Private Methods

    private Filter matches(String url, String documentUrl) {
        // Uri.parse does not validate its input. A malformed string still yields a Uri, but its
        // authority may be null, in which case nothing matches and nothing is logged.
        Uri uri = Uri.parse(url);
        String host;

        // Filter blacklisted urls
        Filter blacklisted = matchAnyFilter(uri, R.id.adblock__blacklisted_hosts, R.id.adblock__blacklisted_paths);

        // Report hosts which are neither blacklisted nor whitelisted
        if (blacklisted == null && !anyMatch(uri, R.id.adblock__whitelisted_hosts, R.id.adblock__whitelisted_paths)
                && ((host = uri.getAuthority()) != null)) {
            // This is reached only when the URL hits no blacklisted entry and no whitelisted entry
            // and has an authority. The event carries that authority including any port, e.g.
            // cdn.x.com:8080.
            Analytics.log(AnalyticsEvent.webPageUnexpectedHostEvent(host));
            // The UnexpectedHost throwable is built only for the log call, to give the warning a
            // message with host, link and referer; it is never thrown.
            Logger.w(TAG, new UnexpectedHost(uri, documentUrl));
        }

        // Return result
        return blacklisted;
    }

    /**
     * Returns true when any host-list entry is a substring of the authority; otherwise it tests
     * whether any path-list entry is a substring of the URL stripped of scheme, query and
     * fragment. Matching is plain containment, so an entry "ads" also hits "downloads.com".
     */
    private boolean anyMatch(@Nullable Uri uri, @IdRes int hosts, @IdRes int paths) {
        if (uri != null) {
            String host = uri.getAuthority();
            if (host != null) {
                boolean result = Stream.of(VendorAssetsProvider.shared().getUrlFilters(hosts))
                        .anyMatch(host::contains);

                if (!result) {
                    String path = uri.buildUpon().scheme(null).query(null).fragment(null).build().toString();

                    result = Stream.of(VendorAssetsProvider.shared().getUrlFilters(paths))
                            .anyMatch(path::contains);
                }

                return result;
            }
        }

        return false;
    }

    @Nullable
    private Filter matchAnyFilter(@Nullable Uri uri, @IdRes int hosts, @IdRes int paths) {
        // This runs the same two-step test as anyMatch, but it keeps the first entry that hit and
        // turns it into a Filter. A null result means no blacklisted entry matched or the URL had
        // no authority.
        Filter filter = null;

        // Check arguments
        if ((uri != null) && (uri.getAuthority() != null)) {
            String text;

            // Check url host
            String host = uri.getAuthority();
            // findFirst follows the asset list order, so when several entries hit, the earliest
            // one becomes the filter text. The path list is consulted only when no host entry hit.
            text = Stream.of(VendorAssetsProvider.shared().getUrlFilters(hosts))
                    .filter(host::contains)
                    .findFirst()
                    .orElse(null)
            ;

            // Check raw url
            if (StringUtils.isEmpty(text)) {
                String path = uri.buildUpon().scheme(null).query(null).fragment(null).build().toString();

                text = Stream.of(VendorAssetsProvider.shared().getUrlFilters(paths))
                        .filter(path::contains)
                        .findFirst()
                        .orElse(null)
                ;
            }

            if (StringUtils.isNotEmpty(text)) {
                // Filter has no public constructor taking a pointer
                try {
                    Constructor<Filter> ctor = Filter.class.getDeclaredConstructor(long.class);
                    ctor.setAccessible(true);
                    // Each successful match registers a new FilterEmu through FilterEmuNative.ctor
                    // and wraps its pointer, so repeated matches of one URL yield distinct Filter
                    // objects.
                    filter = ctor.newInstance(FilterEmuNative.ctor(text));
                } catch (NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
                    throw new RuntimeException(e);
                }
            }
        }

        // Return result
        return filter;
    }

    // Private Classes

    private static class UnexpectedHost extends Throwable {

        // Constructor

        private UnexpectedHost(@NotNull Uri uri, @Nullable String refererUrl) {
            super(formatMessage(uri, refererUrl));
        }

        // Private Static Methods

        private static String formatMessage(@NotNull Uri uri, @Nullable String refererUrl) {
            final StringBuilder message = new StringBuilder();

            // Append host
            final String host = uri.getAuthority();
            // An empty host is left out, but the link is always appended.
            if (StringUtils.isNotEmpty(host)) {
                message.append("Host: ").append(host).append(", ");
            }

            // Append url
            message.append("Link: ").append(uri);

            // Append referer
            if (StringUtils.isNotBlank(refererUrl)) {
                // A null, empty or whitespace-only referer adds nothing.
                message.append(", Referer: ").append(refererUrl);
            }

            // Return result
            return message.toString();
        }
    }

    // Private Constants

    private static final String TAG = "FilterEngineEmu";

    // Private Fields

    private static List<FilterEngine.EmulationSelector> EMPTY_EMULATION_SELECTORS_LIST = new ArrayList<>();
    private static List<Subscription> EMPTY_SUBSCRIPTIONS_LIST = new ArrayList<>();
}
