/*
 * Emulated subscription value, created through JsValueEmuNative.ctor and reached by pointer from
 * SubscriptionEmuNative, which forwards each subscription call to the matching method here.
 */
package org.galvovo.libadblockplus.engine_emulation;

import kotlin.NotImplementedError;

final class SubscriptionEmu extends JsValueEmu {

    //region Constructors

    SubscriptionEmu(Object arg) {
        // JsValueEmuNative.ctor looks up exactly this single-Object constructor by reflection.
        super(arg);
    }

    //endregion


    //region native methods

    boolean isDisabled() {
        // Returns false for every instance; no stored state is consulted.
        return false;
    }

    void setDisabled(boolean disabled) {
        throw new NotImplementedError();
    }

    boolean isListed() {
        throw new NotImplementedError();
    }

    void addToList() {
        throw new NotImplementedError();
    }

    void removeFromList() {
        throw new NotImplementedError();
    }

    void updateFilters() {
        throw new NotImplementedError();
    }

    boolean isUpdating() {
        throw new NotImplementedError();
    }

    boolean operatorEquals(long otherPtr) {
        throw new NotImplementedError();
    }

    boolean isAcceptableAds() {
        throw new NotImplementedError();
    }

    //endregion


} // end of class
