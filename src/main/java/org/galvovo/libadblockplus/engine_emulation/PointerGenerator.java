/*
 * A single static atomic counter is the only state, so every caller in the class loader draws from
 * one sequence and no two calls ever share a value.
 */
package org.galvovo.libadblockplus.engine_emulation;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Hands out the pointers of emulated objects: every call returns a new non-zero long, also when
 * called from several threads at once.
 */
final class PointerGenerator {

    //region Fields

    private static final AtomicLong mLastPointer = new AtomicLong();

    //endregion


    //region Constructors

    private PointerGenerator() {
    }

    //endregion


    //region Methods

    static long next() {
        // The counter starts at 0 and is incremented before it is read, so the first pointer is 1
        // and each later call gets the next integer, whichever thread asks.
        return mLastPointer.incrementAndGet();
    } // end of next()

    //endregion


} // end of class
