/*
 * Stores raw skin strings by key in a map; putting a repeated key overwrites it, and an unknown
 * key reads back as null.
 */
package com.elneren.lib.skin.loader.prop.base;

import java.util.HashMap;

public class BaseSkinProp {
    private HashMap<String, String> values = new HashMap<>();

    public String getValue(String key) {
        return values.get(key);
    }

    public void putValue(String key, String value) {
        values.put(key, value);
    }
}
