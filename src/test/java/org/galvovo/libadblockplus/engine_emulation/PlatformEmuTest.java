/*
 * Disposing the platform object directly releases its JS engine but keeps the key usable. The next
 * getJsEnginePtr call makes a new engine with a different pointer, and filter engine calls still
 * work afterwards.
 */
package org.galvovo.libadblockplus.engine_emulation;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlatformEmuTest {

    @Test
    public void disposedPlatformMakesFreshEnginesOnItsNextCall() {
        final long key = PlatformEmuNative.ctor(null, null, null, "en");
        PlatformEmuNative.ensureFilterEngine(key);
        final long jsEngine = PlatformEmuNative.getJsEnginePtr(key);

        PlatformEmuNative.getOrThrow(key).dispose();
        assertThrows(IllegalArgumentException.class, () -> JsEngineEmuNative.getOrThrow(jsEngine));

        assertNotEquals(jsEngine, PlatformEmuNative.getJsEnginePtr(key));
        FilterEngineEmuNative.getAllowedConnectionType(key);
        PlatformEmuNative.dtor(key);
    }
}
