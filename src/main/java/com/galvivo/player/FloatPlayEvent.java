/*
 * Empty event type with no fields or methods, so it carries no data.
 */
package com.galvivo.player;

public class FloatPlayEvent {
}
