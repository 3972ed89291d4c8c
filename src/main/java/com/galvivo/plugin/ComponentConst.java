/*
 * An empty public class that declares no fields, constants or methods.
 */
package com.galvivo.plugin;

public class ComponentConst {
}
