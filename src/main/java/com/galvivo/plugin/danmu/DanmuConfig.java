/*
 * Settings the danmu views of a provider share.
 */
package com.galvivo.plugin.danmu;

public class DanmuConfig {
    /** ARGB colour of the comment text. */
    public int textColor;
}
