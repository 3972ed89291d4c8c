/*
 * Empty public class in the system utilities package; it declares no fields or methods.
 */
package com.galvivo.utils.system;

public class ClipboardUtil {
}
