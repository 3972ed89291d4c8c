/*
 * Stand-in for com.shuyu.gsyvideoplayer.player.SystemPlayerManager of the GSYVideoPlayer SDK (not served by any
 * registry), loaded by class name from GSYPlayKernel. It plays through the stand-in clock of
 * BasePlayerManager.
 */
package com.shuyu.gsyvideoplayer.player;

public class SystemPlayerManager extends BasePlayerManager {
}
