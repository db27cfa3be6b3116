/*
 * Emulated JavaScript engine object that JsEngineEmuNative registers and then resolves by pointer
 * for event, evaluation, value-creation and global-property calls. Each of these operations throws
 * NotImplementedError here.
 */
package org.galvovo.libadblockplus.engine_emulation;

import kotlin.NotImplementedError;

import org.galvovo.libadblockplus.AppInfo;
import org.galvovo.libadblockplus.JsValue;

/*package*/ final class JsEngineEmu extends AbstractObjectEmu {

    /**
     * The constructor stores none of its arguments, so the app info, platform and global object
     * pointer given to JsEngineEmuNative.ctor are not kept.
     */
    @SuppressWarnings("unused")
    /*package*/ JsEngineEmu(AppInfo info, PlatformEmu platform, long globalJsObjectPtr) {
    }

    /*package*/ void setEventCallback(String eventName, long callbackPtr) {
        throw new NotImplementedError();
    }

    /*package*/ void removeEventCallback(String eventName) {
        throw new NotImplementedError();
    }

    /*package*/ JsValue evaluate(String source, String filename) {
        throw new NotImplementedError();
    }

    /*package*/ void triggerEvent(String eventName, long[] params) {
        throw new NotImplementedError();
    }

    /*package*/ JsValue newValue(long callbackPtr) {
        throw new NotImplementedError();
    }

    /*package*/ JsValue newValue(boolean value) {
        throw new NotImplementedError();
    }

    /*package*/ JsValue newValue(String value) {
        throw new NotImplementedError();
    }

    /*package*/ void setGlobalProperty(String name, long value) {
        throw new NotImplementedError();
    }
}
