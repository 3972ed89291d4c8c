/*
 * Stand-in for com.shuyu.aliplay.AliPlayerManager of GSYVideoPlayer's aliplay module (not served by
 * any registry), loaded by class name from GSYPlayKernel. It plays through the stand-in clock of
 * BasePlayerManager.
 */
package com.shuyu.aliplay;

import com.shuyu.gsyvideoplayer.player.BasePlayerManager;

public class AliPlayerManager extends BasePlayerManager {
}
