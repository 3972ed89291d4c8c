/*
 * Declares the class SrtParser in the subtitle package with an empty body.
 */
package com.galvivo.player.subtitle;

public class SrtParser {
}
