/*
 * Declares four empty static nested classes that hold no constants.
 */
package com.elneren.lib.skin.loader.constant;

public class SkinConst {

    public static class DrawableType {
    }

    public static class ColorType {
    }

    public static class ResId {
    }

    public static class ResType {
    }
}
