package org.galvovo.libadblockplus.engine_emulation;

import kotlin.NotImplementedError;

import org.galvovo.libadblockplus.ServerResponse;

/**
 * Base for emulated web requests. Both callbacks and dispose throw NotImplementedError here; a
 * subclass must override them before it can be used.
 */
abstract class WebRequestEmu extends AbstractObjectEmu {

    //region Native methods

    void callbackOnFinished(ServerResponse response) {
        throw new NotImplementedError();
    } // end of callbackOnFinished()

    void callbackDtor() {
        throw new NotImplementedError();
    } // end of callbackDtor()

    //endregion


    //region Override

    @Override
    public void dispose() {
        throw new NotImplementedError();
    } // end of dispose()

    //endregion


} // end of class
