/*
 * Static bridge for the emulated filter engine, with two ways to reach an engine. ctor, getOrThrow
 * and dtor work on a class-wide map keyed by the pointer returned when an engine is registered.
 * Every JNI-style method instead treats its pointer as a platform pointer and asks that
 * PlatformEmu for its filter engine. Each JNI method then forwards exactly one call with the same
 * arguments and returns the result unchanged.
 */
package org.galvovo.libadblockplus.engine_emulation;

import com.roxiemobile.androidcommons.diagnostics.Guard;

import java.util.List;

import org.galvovo.libadblockplus.Disposable;
import org.galvovo.libadblockplus.Filter;
import org.galvovo.libadblockplus.FilterEngine;
import org.galvovo.libadblockplus.JsValue;
import org.galvovo.libadblockplus.Subscription;

public final class FilterEngineEmuNative {

    // Disable class instantiation

    private FilterEngineEmuNative() {
    }

    // Methods

    @SuppressWarnings("unused")
    public static void registerNatives() {
    }

    /*package*/
    static long ctor(final long jsEnginePtr) {
        // The map registers the new engine and returns the pointer to keep. jsEnginePtr goes to
        // the constructor, which stores nothing from it.
        return mMap.put(new FilterEngineEmu(jsEnginePtr));
    }

    static FilterEngineEmu getOrThrow(long ptr) {
        return mMap.getOrThrow(ptr);
    }

    /*package*/
    static void dtor(final long ptr) {
        // Removal happens before dispose, so the pointer no longer resolves while the engine tears
        // down. A null result from remove is skipped.
        Disposable disposable = mMap.remove(ptr);
        if (disposable != null) {
            disposable.dispose();
        }
    }

    // Private Static Methods

    // The pointer refers to the platform which owns the filter engine
    private static FilterEngineEmu getFilterEngineOrThrow(long ptr) {
        FilterEngineEmu engine = PlatformEmuNative.getOrThrow(ptr).getFilterEngine();
        // A platform without a filter engine fails here with the message "object is null", rather
        // than with a NullPointerException at the forwarded call.
        Guard.notNull(engine, "object is null");
        return engine;
    }

    // [JNI Static Methods]

    public static boolean isFirstRun(final long ptr) {
        return getFilterEngineOrThrow(ptr).isFirstRun();
    }

    public static Filter getFilter(final long ptr,
                                   final String text) {
        return getFilterEngineOrThrow(ptr).getFilter(text);
    }

    public static List<Filter> getListedFilters(final long ptr) {
        return getFilterEngineOrThrow(ptr).getListedFilters();
    }

    public static Subscription getSubscription(final long ptr,
                                               final String url) {
        return getFilterEngineOrThrow(ptr).getSubscription(url);
    }

    /**
     * The result is the engine's shared static list, not a copy.
     */
    public static List<Subscription> getListedSubscriptions(final long ptr) {
        return getFilterEngineOrThrow(ptr).getListedSubscriptions();
    }

    public static List<Subscription> fetchAvailableSubscriptions(final long ptr) {
        return getFilterEngineOrThrow(ptr).fetchAvailableSubscriptions();
    }

    public static void removeFilterChangeCallback(final long ptr) {
        getFilterEngineOrThrow(ptr).removeFilterChangeCallback();
    }

    public static void setFilterChangeCallback(final long ptr,
                                               final long callbackPtr) {
        // callbackPtr is handed over as a raw long, and this bridge keeps no reference to it.
        getFilterEngineOrThrow(ptr).setFilterChangeCallback(callbackPtr);
    }

    /**
     * payload is passed through, but the engine answers with the bundled selectors whatever
     * payload holds.
     */
    public static List<String> getElementHidingSelectors(final long ptr,
                                                         final String payload) {
        return getFilterEngineOrThrow(ptr).getElementHidingSelectors(payload);
    }

    public static List<FilterEngine.EmulationSelector> getElementHidingEmulationSelectors(final long ptr,
                                                                                          final String payload) {
        return getFilterEngineOrThrow(ptr).getElementHidingEmulationSelectors(payload);
    }

    public static void showNextNotification(final long ptr,
                                            final String url) {
        getFilterEngineOrThrow(ptr).showNextNotification(url);
    }

    public static void setShowNotificationCallback(final long ptr,
                                                   final long callbackPtr) {
        getFilterEngineOrThrow(ptr).setShowNotificationCallback(callbackPtr);
    }

    public static void removeShowNotificationCallback(final long ptr) {
        getFilterEngineOrThrow(ptr).removeShowNotificationCallback();
    }

    public static JsValue getPref(final long ptr,
                                  final String pref) {
        return getFilterEngineOrThrow(ptr).getPref(pref);
    }

    /**
     * A null result means the URL hit no blacklisted entry. contentTypeMask has no effect on the
     * outcome.
     */
    public static Filter matches(final long ptr,
                                 final String url,
                                 final FilterEngine.ContentType[] contentTypeMask,
                                 final String documentUrl) {
        return getFilterEngineOrThrow(ptr).matches(url, contentTypeMask, documentUrl);
    }

    public static Filter matches(final long ptr,
                                 final String url,
                                 final FilterEngine.ContentType[] contentTypeMask,
                                 final String[] documentUrls) {
        // Only the last element of documentUrls reaches the matching logic, as the referer used in
        // its warning. The array may be null or empty.
        return getFilterEngineOrThrow(ptr).matches(url, contentTypeMask, documentUrls);
    }

    public static boolean isDocumentWhitelisted(final long ptr,
                                                final String url,
                                                final String[] documentUrls) {
        // The engine answers false for every url and document chain, and isElemhideWhitelisted
        // below does the same.
        return getFilterEngineOrThrow(ptr).isDocumentWhitelisted(url, documentUrls);
    }

    public static boolean isElemhideWhitelisted(final long ptr,
                                                final String url,
                                                final String[] documentUrls) {
        return getFilterEngineOrThrow(ptr).isElemhideWhitelisted(url, documentUrls);
    }

    public static void setPref(final long ptr,
                               final String name,
                               final long pref) {
        getFilterEngineOrThrow(ptr).setPref(name, pref);
    }

    public static String getHostFromURL(final long ptr,
                                        final String url) {
        // The call goes through the engine, but the host comes from parsing url alone, and no
        // engine state is read.
        return getFilterEngineOrThrow(ptr).getHostFromURL(url);
    }

    public static void setAllowedConnectionType(final long ptr,
                                                final String value) {
        getFilterEngineOrThrow(ptr).setAllowedConnectionType(value);
    }

    public static String getAllowedConnectionType(final long ptr) {
        // The engine answers the constant "any".
        return getFilterEngineOrThrow(ptr).getAllowedConnectionType();
    }

    public static void setAcceptableAdsEnabled(final long ptr,
                                               final boolean enabled) {
        getFilterEngineOrThrow(ptr).setAcceptableAdsEnabled(enabled);
    }

    public static boolean isAcceptableAdsEnabled(final long ptr) {
        // The engine answers a fixed false.
        return getFilterEngineOrThrow(ptr).isAcceptableAdsEnabled();
    }

    public static String getAcceptableAdsSubscriptionURL(final long ptr) {
        // The engine answers an empty string, not null.
        return getFilterEngineOrThrow(ptr).getAcceptableAdsSubscriptionURL();
    }

    public static void updateFiltersAsync(final long ptr,
                                          final String updateCheckURLTemplate) {
        getFilterEngineOrThrow(ptr).updateFiltersAsync(updateCheckURLTemplate);
    }

    public static long getNativePtr(final long ptr) {
        return getFilterEngineOrThrow(ptr).getNativePtr();
    }

    // Private Fields

    private static final PointerObjectMap<FilterEngineEmu> mMap = new PointerObjectMap<>();
}
