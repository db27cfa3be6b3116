/*
 * Maps pointers to emulated objects, using each object's own ptr() as its key, and guards every
 * read and write with a lock on the underlying LongSparseArray.
 */
package org.galvovo.libadblockplus.engine_emulation;

import android.util.LongSparseArray;

import com.roxiemobile.androidcommons.diagnostics.Guard;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class PointerObjectMap<T extends AbstractObjectEmu> {

    //region Fields

    private final LongSparseArray<T> mMap = new LongSparseArray<>();

    //endregion


    //region Methods

    long put(@NotNull T object) {
        // A null object would have no ptr() to key on, so it is rejected up front.
        Guard.notNull(object, "object is null");

        final long ptr = object.ptr();
        synchronized (mMap) {
            // An object whose pointer is already present replaces the earlier entry.
            mMap.put(ptr, object);
        }
        return ptr;
    } // end of put()

    @Nullable
    T get(long ptr) {
        synchronized (mMap) {
            return mMap.get(ptr);
        }
    } // end of get()

    @NotNull
    T getOrThrow(long ptr) {
        final T object = get(ptr);
        // Absent keys return null from get; this turns that into a Guard failure, so callers of
        // getOrThrow never see null.
        Guard.notNull(object, "object is null");
        return object;
    } // end of getOrThrow()

    @Nullable
    T remove(long ptr) {
        synchronized (mMap) {
            // Read and delete happen under one lock, so two concurrent removals of the same
            // pointer cannot both get the object; an absent key yields null.
            final T object = mMap.get(ptr);
            mMap.delete(ptr);
            return object;
        }
    }

    //endregion


} // end of class
