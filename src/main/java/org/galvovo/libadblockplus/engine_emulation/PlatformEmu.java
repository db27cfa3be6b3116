package org.galvovo.libadblockplus.engine_emulation;

import org.galvovo.libadblockplus.AppInfo;
import org.galvovo.libadblockplus.FileSystem;
import org.galvovo.libadblockplus.IsAllowedConnectionCallback;
import org.galvovo.libadblockplus.LogSystem;
import org.galvovo.libadblockplus.WebRequest;
import org.jetbrains.annotations.NotNull;

/**
 * Owns at most one JsEngineEmu and one FilterEngineEmu. Both are created on first demand and
 * released together in dispose.
 */
final class PlatformEmu extends AbstractObjectEmu {

    //region Fields

    private JsEngineEmu mJsEngineEmu;

    private FilterEngineEmu mFilterEngineEmu;

    //endregion


    //region Constructors

    PlatformEmu(LogSystem logSystem, FileSystem fileSystem, WebRequest webRequest, String locale) {
        // Empty
    }

    //endregion


    //region PlatformEmu native methods

    void setUpJsEngine(AppInfo appInfo, long logSystemPtr) {
        // Only the first call creates the engine. Later calls keep it and ignore their appInfo and
        // logSystemPtr.
        if (mJsEngineEmu == null) {
            final long ptr = JsEngineEmuNative.ctor(appInfo, this, logSystemPtr);
            mJsEngineEmu = JsEngineEmuNative.getOrThrow(ptr);
        }
    } // end of setUpJsEngine()

    long getJsEnginePtr() {
        return getJsEngine().ptr();
    } // end of getJsEnginePtr()

    void setUpFilterEngine(IsAllowedConnectionCallback isSubscriptionDownloadAllowedCallback) {
        // The callback is neither stored nor passed on; this only makes sure the filter engine
        // exists.
        ensureFilterEngine();
    }

    void ensureFilterEngine() {
        getFilterEngine();
    } // end of ensureFilterEngine()

    //endregion


    //region Override

    @Override
    public void dispose() {
        // The filter engine is released before the JS engine it was built on. Nulling both fields
        // lets a later call create fresh engines instead of reusing released ones.
        if (mFilterEngineEmu != null) {
            FilterEngineEmuNative.dtor(mFilterEngineEmu.ptr());
            mFilterEngineEmu = null;
        }
        if (mJsEngineEmu != null) {
            JsEngineEmuNative.dtor(mJsEngineEmu.ptr());
            mJsEngineEmu = null;
        }
    } // end of dispose()

    //endregion


    //region Implementation

    @NotNull
    FilterEngineEmu getFilterEngine() {
        if (mFilterEngineEmu == null) {
            mFilterEngineEmu = createFilterEngine();
        }

        return mFilterEngineEmu;
    } // end of getFilterEngine()

    @NotNull
    JsEngineEmu getJsEngine() {
        // With no earlier setUpJsEngine call, this creates the engine with a default AppInfo and
        // log pointer 0; otherwise it does nothing.
        setUpJsEngine(AppInfo.builder().build(), 0);
        return mJsEngineEmu;
    } // end of getJsEngine()

    //endregion


    //region Private helper methods

    @NotNull
    private FilterEngineEmu createFilterEngine() {
        // The filter engine is built from the JS engine's pointer, so the JS engine has to exist
        // first.
        getJsEngine();

        final long ptr = FilterEngineEmuNative.ctor(getJsEnginePtr());
        return FilterEngineEmuNative.getOrThrow(ptr);
    } // end of createFilterEngine()

    //endregion


} // end of class
