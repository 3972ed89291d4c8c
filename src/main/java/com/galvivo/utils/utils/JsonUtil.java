/*
 * Lenient readers for org.json objects that print any JSONException and return a default value
 * instead of throwing.
 */
package com.galvivo.utils.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
  public static JSONObject parseObject(String string) {
    // Stays null when the string is not a valid JSON object.
    JSONObject json = null;
    try {
      json = new JSONObject(string);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return json;
  }

  public static Boolean getBoolean(JSONObject json, String key) {
    try {
      if (json.has(key)) {
        Object value = json.get(key);
        if (value != null) {
          // Only a real Boolean counts; a string such as true, a missing key or any other type
          // gives FALSE. The json argument must not be null.
          if (value instanceof Boolean) {
            return json.getBoolean(key);
          }
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return Boolean.FALSE;
  }

  public static String getString(JSONObject json, String key) {
    try {
      if (json != null && json.has(key)) {
        Object value = json.get(key);
        if (value != null) {
          // Non-string values, including JSONObject.NULL and numbers, fall through to the empty
          // string, and the literal text null is also mapped to an empty string.
          if (value instanceof String) {
            String string = json.getString(key);
            if ("null".equals(string)) {
              string = "";
            }
            return string;
          }
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return "";
  }

}
