// Stand-in for the libadblockplus Java layer that hosts the engine emulation (not served): only the members the emulation uses.
package org.galvovo.libadblockplus;

public class ServerResponse {
}
