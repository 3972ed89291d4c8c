/*
 * Stand-in for tv.danmaku.ijk.media.exo2.Exo2PlayerManager of GSYVideoPlayer's exo2 module (not
 * served by any registry), loaded by class name from GSYPlayKernel. It plays through the stand-in
 * clock of BasePlayerManager.
 */
package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.player.BasePlayerManager;

public class Exo2PlayerManager extends BasePlayerManager {
}
