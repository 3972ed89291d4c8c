/*
 * Animates a view in or out through AnimUtils and sets its visibility to match the animation's
 * start and end.
 */
package com.galvivo.player;

import android.view.View;

import com.galvivo.anim.AnimUtils;

/**
 * <p>
 * 功能描述：播放器动画工具类
 */

public class PlayerAnimHelper {

    public static void animateVisibility(final View target, boolean visibility) {
        if (target == null) {
            return;
        }
        // Clears any view Animation still set on the target before the new one starts.
        target.clearAnimation();
        if (!visibility) {
            AnimUtils.hide(target, new AnimUtils.AnimListener() {
                @Override
                public void onAnimStart(View view) {
                    super.onAnimStart(view);
                    // The view must be visible while the hide animation plays; it becomes GONE
                    // only when the animation ends, after which it takes no layout space.
                    target.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimEnd(View view) {
                    super.onAnimEnd(view);
                    target.setVisibility(View.GONE);
                }
            });
        } else {
            AnimUtils.show(target, new AnimUtils.AnimListener() {
                @Override
                public void onAnimStart(View view) {
                    super.onAnimStart(view);
                    target.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimEnd(View view) {
                    super.onAnimEnd(view);
                    target.setVisibility(View.VISIBLE);
                }
            });
        }
    }
}
