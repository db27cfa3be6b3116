// Stand-in for the libadblockplus Java layer that hosts the engine emulation (not served): only the members the emulation uses.
package org.galvovo.libadblockplus;

public class AppInfo {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public AppInfo build() {
            return new AppInfo();
        }
    }
}
