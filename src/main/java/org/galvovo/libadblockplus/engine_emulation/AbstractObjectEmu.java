package org.galvovo.libadblockplus.engine_emulation;

import org.galvovo.libadblockplus.Disposable;

/*package*/ abstract class AbstractObjectEmu implements Disposable {

    // Package-Private Methods

    /*package*/ long ptr() {
        // Handle the *Native classes use to find this object; it is set once when the object is
        // built and never changed here.
        return mPointer;
    }

    // Public Methods

    @Override
    public void dispose() {
    }

    // Private Fields

    private long mPointer = PointerGenerator.next();
}
