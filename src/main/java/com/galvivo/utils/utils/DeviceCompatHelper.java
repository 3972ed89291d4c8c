/*
 * Empty utility class that declares no fields or methods.
 */
package com.galvivo.utils.utils;

public class DeviceCompatHelper {

}
