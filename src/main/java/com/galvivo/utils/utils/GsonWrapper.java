/*
 * The shared Gson of the app (every field, no Expose filter; HTML characters kept as they are).
 */
package com.galvivo.utils.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonWrapper {
    private static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    public static Gson getGson() {
        return gson;
    }
}
