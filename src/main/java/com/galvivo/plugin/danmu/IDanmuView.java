/*
 * A danmu (bullet comment) layer over the player; the implementation is a View. Positions are the
 * player's, in seconds.
 */
package com.galvivo.plugin.danmu;

public interface IDanmuView {
    void start(long position);

    void syncProgress(int position);

    void pause();

    void resume();

    void destroy();
}
