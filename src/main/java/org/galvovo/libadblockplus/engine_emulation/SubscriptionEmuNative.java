/*
 * Static subscription entry points that take a pointer, resolve it in the map shared with
 * JsValueEmuNative, require the stored value to be a SubscriptionEmu and delegate to it. Objects
 * come from ctor through the shared reflective factory, so JsValueEmuNative.dtor releases them as
 * well.
 */
package org.galvovo.libadblockplus.engine_emulation;

import com.roxiemobile.androidcommons.diagnostics.Guard;

import org.jetbrains.annotations.NotNull;

public final class SubscriptionEmuNative {

    //region Constructors

    private SubscriptionEmuNative() {}

    //endregion


    //region native methods (Subscription)

    public static boolean isDisabled(long ptr) {
        return getOrThrow(ptr).isDisabled();
    }

    public static void setDisabled(long ptr, boolean disabled) {
        getOrThrow(ptr).setDisabled(disabled);
    }

    public static boolean isListed(long ptr) {
        return getOrThrow(ptr).isListed();
    }

    public static void addToList(long ptr) {
        getOrThrow(ptr).addToList();
    }

    public static void removeFromList(long ptr) {
        getOrThrow(ptr).removeFromList();
    }

    public static void updateFilters(long ptr) {
        getOrThrow(ptr).updateFilters();
    }

    public static boolean isUpdating(long ptr) {
        return getOrThrow(ptr).isUpdating();
    }

    public static boolean operatorEquals(long ptr, long otherPtr) {
        // Only the receiver pointer is resolved and type-checked here; otherPtr is passed on as a
        // raw pointer for SubscriptionEmu to interpret.
        return getOrThrow(ptr).operatorEquals(otherPtr);
    }

    public static boolean isAcceptableAds(long ptr) {
        return getOrThrow(ptr).isAcceptableAds();
    }

    //endregion


    //region Helper methods

    static long ctor(Object arg) {
        // Passes the class so the shared factory instantiates SubscriptionEmu and registers it in
        // the common map.
        return JsValueEmuNative.ctor(SubscriptionEmu.class, arg);
    }

    @NotNull
    static SubscriptionEmu getOrThrow(long ptr) {
        final JsValueEmu jsValue = JsValueEmuNative.getOrThrow(ptr);
        // Compares classes exactly before casting, so a pointer to a NotificationEmu or any other
        // JsValueEmu fails through Guard with this message instead of a ClassCastException.
        Guard.equal(jsValue.getClass(), SubscriptionEmu.class, "jsValue is not instance of " + SubscriptionEmu.class.getSimpleName());
        return (SubscriptionEmu) jsValue;
    }

    //endregion

    public static void registerNatives() {
        // Empty
    }
} // end of class
