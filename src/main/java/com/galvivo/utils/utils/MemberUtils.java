/*
 * Builds, in a static initialiser, lookup tables between primitive classes and their wrapper
 * classes. PRIMITIVE_TO_WRAPPER maps each of the eight primitives to its wrapper, plus void to
 * itself. WRAPPER_TO_PRIMITIVE is derived by inverting every entry whose key and value differ, so
 * void is left out. For example, Integer.class maps back to int.class.
 */
package com.galvivo.utils.utils;

import java.util.HashMap;
import java.util.Map;

public class MemberUtils {
    /**
     * Lists the numeric primitives and char; boolean and void are not included.
     */
    private static final Class<?>[] PRIMITIVE_TYPES = { byte.class, short.class, char.class, int.class, long.class, float.class,
        double.class };
    private static final Map<Class<?>, Class<?>> PRIMITIVE_TO_WRAPPER;
    private static final Map<Class<?>, Class<?>> WRAPPER_TO_PRIMITIVE;
    
    static {
        PRIMITIVE_TO_WRAPPER = new HashMap<Class<?>, Class<?>>();
        WRAPPER_TO_PRIMITIVE = new HashMap<Class<?>, Class<?>>();
        PRIMITIVE_TO_WRAPPER.put(boolean.class, Boolean.class);
        PRIMITIVE_TO_WRAPPER.put(byte.class, Byte.class);
        PRIMITIVE_TO_WRAPPER.put(char.class, Character.class);
        PRIMITIVE_TO_WRAPPER.put(short.class, Short.class);
        PRIMITIVE_TO_WRAPPER.put(int.class, Integer.class);
        PRIMITIVE_TO_WRAPPER.put(long.class, Long.class);
        PRIMITIVE_TO_WRAPPER.put(double.class, Double.class);
        PRIMITIVE_TO_WRAPPER.put(float.class, Float.class);
        PRIMITIVE_TO_WRAPPER.put(void.class, void.class);
        
        for (Class<?> primitiveClass : PRIMITIVE_TO_WRAPPER.keySet()) {
            Class<?> wrapperClass = PRIMITIVE_TO_WRAPPER.get(primitiveClass);
            if (!primitiveClass.equals(wrapperClass))
                WRAPPER_TO_PRIMITIVE.put(wrapperClass, primitiveClass);
        }
    }

}
