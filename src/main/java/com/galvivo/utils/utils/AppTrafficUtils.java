/*
 * Empty public class in the utils package; it has no fields or methods.
 */
package com.galvivo.utils.utils;

public class AppTrafficUtils {
}
