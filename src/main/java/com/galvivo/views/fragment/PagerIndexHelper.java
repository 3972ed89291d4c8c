/*
 * Declares only an empty nested callback interface, OnCovertCallback.
 */
package com.galvivo.views.fragment;

public class PagerIndexHelper {
    public interface OnCovertCallback{
    }
}
