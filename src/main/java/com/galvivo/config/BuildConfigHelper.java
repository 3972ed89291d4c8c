/*
 * Reads every public field of BuildConfig by reflection into a map from field name to current
 * value.
 */
package com.galvivo.config;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

public class BuildConfigHelper {

    /** The fields of BuildConfig by name, for showing them. */
    public static Object getBuildConfig() {
        // LinkedHashMap keeps the entries in the order getFields returns them, and the JVM does
        // not fix that order.
        Map<String, Object> fields = new LinkedHashMap<>();
        for (Field field : BuildConfig.class.getFields()) {
            try {
                // get(null) works because the fields read are static; if a read fails, the
                // exception text is stored in place of the value.
                fields.put(field.getName(), field.get(null));
            } catch (IllegalAccessException e) {
                fields.put(field.getName(), e.toString());
            }
        }
        return fields;
    }
}
