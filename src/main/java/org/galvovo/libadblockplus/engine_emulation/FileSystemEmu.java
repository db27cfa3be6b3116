/*
 * Abstract base for emulated file system objects that FileSystemEmuNative resolves by pointer. The
 * bridge forwards the finish and destructor callbacks of plain, read and stat operations to these
 * hooks, and each hook throws NotImplementedError here unless a subclass overrides it.
 */
package org.galvovo.libadblockplus.engine_emulation;

import java.nio.ByteBuffer;

import kotlin.NotImplementedError;

import org.galvovo.libadblockplus.FileSystem;

/*package*/ abstract class FileSystemEmu extends AbstractObjectEmu {

    // Package-Private Methods

    /*package*/ void callbackOnFinished(String s) {
        throw new NotImplementedError();
    }

    /*package*/ void callbackDtor() {
        throw new NotImplementedError();
    }

    /*package*/ void readCallbackOnFinished(ByteBuffer bytes) {
        throw new NotImplementedError();
    }

    /*package*/ void readCallbackDtor() {
        throw new NotImplementedError();
    }

    /*package*/ void statCallbackOnFinished(FileSystem.StatResult statResult, String s) {
        throw new NotImplementedError();
    }

    /*package*/ void statCallbackDtor() {
        throw new NotImplementedError();
    }
}
