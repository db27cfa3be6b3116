/*
 * Emulated notification value, created through JsValueEmuNative.ctor and reached by pointer from
 * NotificationEmuNative, which forwards each notification call to the matching method here.
 */
package org.galvovo.libadblockplus.engine_emulation;

import java.util.List;

import kotlin.NotImplementedError;

import org.galvovo.libadblockplus.Notification;
import org.jetbrains.annotations.NotNull;

final class NotificationEmu extends JsValueEmu {

    //region Constructors

    NotificationEmu(Object arg) {
        // This single-Object constructor is what JsValueEmuNative.ctor finds by reflection;
        // changing its parameter list makes creation fail with a wrapped NoSuchMethodException.
        super(arg);
    }

    //endregion


    //region native methods

    @NotNull String getMessageString() { throw new NotImplementedError(); }
    @NotNull String getTitle() { throw new NotImplementedError(); }
    @NotNull Notification.Type getType() { throw new NotImplementedError(); }
    void markAsShown() { throw new NotImplementedError(); }
    @NotNull List<String> getLinks() { throw new NotImplementedError(); }

    //endregion


} // end of class
