// Stand-in for the libadblockplus Java layer that hosts the engine emulation (not served): only the members the emulation uses.
// A value keeps the pointer that the emulation handed out and answers through JsValueEmuNative.
package org.galvovo.libadblockplus;

import org.galvovo.libadblockplus.engine_emulation.JsValueEmuNative;

public class JsValue implements Disposable {

    protected final long ptr;

    protected JsValue(final long ptr) {
        this.ptr = ptr;
    }

    public String asString() {
        return JsValueEmuNative.asString(ptr);
    }

    public JsValue getProperty(final String name) {
        return JsValueEmuNative.getProperty(ptr, name);
    }

    @Override
    public void dispose() {
        JsValueEmuNative.dtor(ptr);
    }
}
