/*
 * Declares no members beyond a private constructor, so no other class can create an instance.
 */
package com.elneren.lib.skin;

public class MaxSkinManager {

  private MaxSkinManager(){

  }

}
