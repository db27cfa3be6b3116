// Stand-in for the libadblockplus Java layer that hosts the engine emulation (not served): only the members the emulation uses.
package org.galvovo.libadblockplus;

import org.galvovo.libadblockplus.engine_emulation.FilterEmuNative;

public class Filter extends JsValue {

    protected Filter(final long ptr) {
        super(ptr);
    }

    public Type getType() {
        return FilterEmuNative.getType(ptr);
    }

    public enum Type {
        BLOCKING
    }
}
