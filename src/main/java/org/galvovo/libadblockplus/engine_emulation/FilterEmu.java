/*
 * JavaScript value emulation for a single filter, holding the filter text as a String.
 * FilterEngineEmu creates one through FilterEmuNative when a URL hits a list entry. Its "text"
 * property is the one piece of data that can be read back, and it comes back as a fresh JsValue
 * around the same string.
 */
package org.galvovo.libadblockplus.engine_emulation;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Objects;

import kotlin.NotImplementedError;

import org.galvovo.libadblockplus.Filter;
import org.galvovo.libadblockplus.JsValue;

/*package*/ final class FilterEmu extends JsValueEmu {

    // Constructor

    FilterEmu(Object object) {
        // The superclass stores the value before the check runs. The check also rejects null,
        // because null is never an instance of String.
        super(object);

        if (!(object instanceof String)) {
            throw new NotImplementedError();
        }
    }

    // Package-Private Methods

    /*package*/ Filter.Type getType() {
        // Every emulated filter reports BLOCKING, which fits FilterEngineEmu.matches creating
        // filters only from the blacklisted lists.
        return Filter.Type.BLOCKING;
    }

    /*package*/ boolean isListed() {
        throw new NotImplementedError();
    }

    /*package*/ void addToList() {
        throw new NotImplementedError();
    }

    /*package*/ void removeFromList() {
        throw new NotImplementedError();
    }

    /*package*/ boolean operatorEquals(long otherPtr) {
        throw new NotImplementedError();
    }

    // Overridden Methods

    @Override
    /*package*/ JsValue getProperty(String name) {
        if (Objects.equals(name, "text")) {
            // This registers a new plain JsValueEmu holding the filter text, not another
            // FilterEmu, so FilterEmuNative.getOrThrow would refuse the returned pointer.
            long ptr = JsValueEmuNative.ctor(JsValueEmu.class, asString());

            // JsValue has no public constructor taking a pointer
            try {
                Constructor<JsValue> ctor = JsValue.class.getDeclaredConstructor(long.class);
                ctor.setAccessible(true);
                return ctor.newInstance(ptr);
            } catch (NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
                throw new RuntimeException(e);
            }
        } else {
            // Any other name, including null, throws here, because Objects.equals handles null
            // without failing.
            throw new NotImplementedError();
        }
    }

    // Private Constants

    private static final String TAG = "FilterEmu";

    // Private Fields

    private JsValue mJsValue;
}
