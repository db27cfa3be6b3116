/*
 * Base emulation of a JavaScript value that wraps one plain Java object, set at construction and
 * cleared by dispose. Of its value accessors, only asString returns data, and only when the
 * wrapped object is a String. FilterEmu extends this class to carry filter text and to answer the
 * "text" property.
 */
package org.galvovo.libadblockplus.engine_emulation;

import java.util.List;

import kotlin.NotImplementedError;

import org.galvovo.libadblockplus.JsValue;

/*package*/ class JsValueEmu extends AbstractObjectEmu {

    // Constructor

    JsValueEmu(Object object) {
        // Any object is accepted here, including null. Type checks happen later, in asString or in
        // a subclass constructor.
        mObject = object;
    }

    // Public Methods

    @Override
    public void dispose() {
        // Clearing the wrapped object makes a later asString throw, since null fails the String
        // check.
        mObject = null;
    }

    // Package-Private Methods

    /*package*/ boolean isUndefined() {
        throw new NotImplementedError();
    }

    /*package*/ boolean isNull() {
        throw new NotImplementedError();
    }

    /*package*/ boolean isString() {
        throw new NotImplementedError();
    }

    /*package*/ boolean isNumber() {
        throw new NotImplementedError();
    }

    /*package*/ boolean isBoolean() {
        throw new NotImplementedError();
    }

    /*package*/ boolean isObject() {
        throw new NotImplementedError();
    }

    /*package*/ boolean isArray() {
        throw new NotImplementedError();
    }

    /*package*/ boolean isFunction() {
        throw new NotImplementedError();
    }

    /*package*/ String asString() {
        // A null or non-String payload throws NotImplementedError, rather than a
        // ClassCastException from the cast below.
        if (!(mObject instanceof String)) {
            throw new NotImplementedError();
        }

        return (String) mObject;
    }

    /*package*/ long asLong() {
        throw new NotImplementedError();
    }

    /*package*/ boolean asBoolean() {
        throw new NotImplementedError();
    }

    /*package*/ JsValue getProperty(String name) {
        // FilterEmu overrides this to answer the "text" property.
        throw new NotImplementedError();
    }

    /*package*/ void setProperty(String name, long value) {
        throw new NotImplementedError();
    }

    /*package*/ String getJsClass() {
        throw new NotImplementedError();
    }

    /*package*/ List<String> getOwnPropertyNames() {
        throw new NotImplementedError();
    }

    /*package*/ List<JsValue> asList() {
        throw new NotImplementedError();
    }

    /*package*/ JsValue call(long[] args) {
        throw new NotImplementedError();
    }

    /*package*/ JsValue call(long[] args, long thisVar) {
        throw new NotImplementedError();
    }

    // Private Fields

    private Object mObject;
}
