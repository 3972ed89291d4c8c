/*
 * Declares a class with an empty body: no fields or methods.
 */
package com.galvivo.player;

public class PlayerConstants {
}
