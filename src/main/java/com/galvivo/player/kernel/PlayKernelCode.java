/*
 * Declares an empty class with no fields or methods.
 */
package com.galvivo.player.kernel;

public class PlayKernelCode {

}
