/*
 * Abstract base class holding a private static map from string keys to objects.
 */
package com.galvivo.utils.utils;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseSPClass {
  private static Map<String,Object> cache = new HashMap<>();

}
