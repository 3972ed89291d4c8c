/*
 * Empty public class with no fields, methods or constructors declared.
 */
package com.taldetix.tv;

public class BR {
}
