/*
 * Keeps every emulated JS value in one static pointer-keyed map and exposes static entry points
 * that take a pointer, resolve it to its JsValueEmu and delegate to it. The ctor helper builds a
 * JsValueEmu subclass by reflection, registers it and returns its pointer; dtor unregisters and
 * disposes it. NotificationEmuNative and SubscriptionEmuNative create their objects through this
 * same map, so their pointers resolve here too and dtor releases them.
 */
package org.galvovo.libadblockplus.engine_emulation;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.galvovo.libadblockplus.Disposable;
import org.galvovo.libadblockplus.JsValue;
import org.jetbrains.annotations.NotNull;

public final class JsValueEmuNative {

    //region Fields

    private static final String TAG = JsValueEmuNative.class.getSimpleName();

    /**
     * One map for all JsValueEmu subtypes; the subtype helpers narrow a looked-up value by
     * checking its class, not by keeping maps of their own.
     */
    private static final PointerObjectMap<JsValueEmu> mMap = new PointerObjectMap<JsValueEmu>();

    //endregion


    //region Constructors

    private JsValueEmuNative() {
    }

    //endregion


    //region JsValueEmu native methods

    public static boolean isUndefined(    long ptr                       ) {  return getOrThrow(ptr).isUndefined();                   }
    public static boolean isNull(         long ptr                       ) {  return getOrThrow(ptr).isNull();                        }
    public static boolean isString(       long ptr                       ) {  return getOrThrow(ptr).isString();                      }
    public static boolean isNumber(       long ptr                       ) {  return getOrThrow(ptr).isNumber();                      }
    public static boolean isBoolean(      long ptr                       ) {  return getOrThrow(ptr).isBoolean();                     }
    public static boolean isObject(       long ptr                       ) {  return getOrThrow(ptr).isObject();                      }
    public static boolean isArray(        long ptr                       ) {  return getOrThrow(ptr).isArray();                       }
    public static boolean isFunction(     long ptr                       ) {  return getOrThrow(ptr).isFunction();                    }

    /**
     * As with the type checks above, the pointer is resolved first, so an unknown or already
     * destroyed pointer fails in getOrThrow before any JsValueEmu method runs.
     */
    public static String       asString(  long ptr                       ) {  return getOrThrow(ptr).asString();                      }
    public static long         asLong(    long ptr                       ) {  return getOrThrow(ptr).asLong();                        }
    public static boolean      asBoolean( long ptr                       ) {  return getOrThrow(ptr).asBoolean();                     }

    public static JsValue      getProperty(    long ptr, String name     ) {  return getOrThrow(ptr).getProperty(name);               }
    public static void         setProperty(    long ptr, String name, long valuePtr) {
                                                                             getOrThrow(ptr).setProperty(name, valuePtr);             }
    public static String       getJsClass(     long ptr                  ) { return getOrThrow(ptr).getJsClass();                     }
    public static List<String> getOwnPropertyNames(long ptr              ) { return getOrThrow(ptr).getOwnPropertyNames();            }
    public static List<JsValue> asList(        long ptr                  ) { return getOrThrow(ptr).asList();                         }
    /**
     * Argument pointers are handed on unresolved; turning them into values is left to
     * JsValueEmu.call.
     */
    public static JsValue      call(           long ptr, long[] argsPtr                 ) { return getOrThrow(ptr).call(argsPtr);      }
    public static JsValue      call(           long ptr, long[] argsPtr, long thisObjPtr) { return getOrThrow(ptr).call(argsPtr, thisObjPtr);}

    //endregion


    //region JsValueEmu native methods (lifecycle)

    public static void dtor(long ptr) {
        // Removing before disposing means the pointer no longer resolves once disposal starts, and
        // a repeated dtor with the same pointer finds nothing and does nothing.
        final Disposable obj = mMap.remove(ptr);
        if (obj != null) {
            obj.dispose();
        }
    }

    //endregion


    //region Other methods

    public static void registerNatives() {
        // empty
    } // end of registerNatives()

    //endregion


    //region Helper methods

    static long ctor(final Class<? extends JsValueEmu> clazz, final Object arg) {
        JsValueEmu jsValue;
        try {
            // The subclass must declare a constructor taking exactly one Object; it need not be
            // public, since the lookup includes non-public constructors and the caller shares the
            // package.
            final Constructor<? extends JsValueEmu> ctor = clazz.getDeclaredConstructor(Object.class);
            jsValue = ctor.newInstance(arg);
        }
        catch (final NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException ex) {
            // Every reflective failure, including an exception thrown inside the subclass
            // constructor, surfaces as an unchecked RuntimeException carrying the cause.
            throw new RuntimeException(ex);
        }
        // The key is the object's own ptr(), so the returned pointer is the value callers later
        // pass back in.
        return mMap.put(jsValue);
    }

    @NotNull
    static JsValueEmu getOrThrow(long ptr) {
        return mMap.getOrThrow(ptr);
    }

    //endregion

} // end of class
