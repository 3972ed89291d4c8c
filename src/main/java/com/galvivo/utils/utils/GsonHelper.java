/*
 * Wraps Gson for JSON conversion: instance methods go through a singleton that holds the Gson from
 * GsonWrapper, while formatJson is static. The reading and pretty-printing helpers build their own
 * Gson objects, so only fromJson and toJson use the shared configuration.
 */
package com.galvivo.utils.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class GsonHelper {
    private static GsonHelper instance;
    private Gson gson = GsonWrapper.getGson();

    public static synchronized GsonHelper getInstance() {
        if (instance == null) {
            synchronized (GsonHelper.class) {
                if (instance == null) {
                    instance = new GsonHelper();
                }
            }
        }
        return instance;
    }

    public static String formatJson(String jsonStr) {
        // On any parse error the original string is returned unchanged.
        String output = jsonStr;
        try {
            JsonParser parser = new JsonParser();
            JsonElement el = parser.parse(jsonStr);
            // HTML escaping is off, so characters such as < and = stay literal in the formatted
            // output.
            Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
            output = gson.toJson(el);
        } catch (Exception e) {

        }
        return output;
    }

    public <T> T fromJson(String json, Class<T> cls) {
        // Parse errors from the shared Gson propagate to the caller.
        return gson.fromJson(json, cls);
    }

    public <T> List<T> fromJsonArray(String jsonArray, Class<T> clazz) {
        List<T> lst = new ArrayList<T>();
        try {
            // A default Gson is used here, not the shared instance.
            Gson gson = new Gson();
            JsonArray array = new JsonParser().parse(jsonArray).getAsJsonArray();
            for (final JsonElement elem : array) {
                lst.add(gson.fromJson(elem, clazz));
            }
        } catch (Exception e) {
            // On failure the elements parsed so far are returned, so the list may be partial or
            // empty but is never null.
            e.printStackTrace();
        }
        return lst;
    }

    public String toPrettyJson(Object t) {
        // Unlike toJson, a null object gives an empty string rather than the text null.
        if (t == null) {
            return "";
        }
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        return gson.toJson(t);
    }

    public String toJson(Object t) {
        // Gson renders a null object as the string null.
        return gson.toJson(t);
    }
}
