/*
 * Static notification entry points that take a pointer, resolve it in the map shared with
 * JsValueEmuNative, insist the stored value is a NotificationEmu and delegate to it. New
 * notifications are made by ctor through the same reflective path, so JsValueEmuNative.dtor
 * releases them.
 */
package org.galvovo.libadblockplus.engine_emulation;

import com.roxiemobile.androidcommons.diagnostics.Guard;

import java.util.List;

import org.galvovo.libadblockplus.Notification;
import org.jetbrains.annotations.NotNull;

public final class NotificationEmuNative {

    //region Constructors

    private NotificationEmuNative() {
    }

    //endregion


    //region native methods (Notification)

    @NotNull
    public static String getMessageString(final long ptr) {
        return getOrThrow(ptr).getMessageString();
    }

    @NotNull
    public static String getTitle(final long ptr) {
        return getOrThrow(ptr).getTitle();
    }

    public static Notification.Type getType(final long ptr) {
        return getOrThrow(ptr).getType();
    }

    public static void markAsShown(final long ptr) {
        getOrThrow(ptr).markAsShown();
    }

    @NotNull
    public static List<String> getLinks(final long ptr) {
        return getOrThrow(ptr).getLinks();
    }

    //endregion


    //region Helper methods

    static long ctor(Object arg) {
        // Passes the class so the shared factory instantiates NotificationEmu rather than another
        // JsValueEmu.
        return JsValueEmuNative.ctor(NotificationEmu.class, arg);
    }

    @NotNull
    static NotificationEmu getOrThrow(long ptr) {
        final JsValueEmu jsValue = JsValueEmuNative.getOrThrow(ptr);
        // Exact class comparison before the cast: a pointer to another JsValueEmu, such as a
        // SubscriptionEmu, fails here through Guard with a readable message rather than with a
        // ClassCastException.
        Guard.equal(jsValue.getClass(), NotificationEmu.class, "jsValue is not instance of " + NotificationEmu.class.getSimpleName());
        return (NotificationEmu) jsValue;
    }

    //endregion

    public static void registerNatives() {
        // Empty
    }
} // end of class
