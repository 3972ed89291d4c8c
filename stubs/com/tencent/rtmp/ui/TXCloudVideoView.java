/*
 * Stand-in for com.tencent.rtmp.ui.TXCloudVideoView of the Tencent LiteAV SDK (not served by any
 * registry): the view a TXVodPlayer draws into; it holds the player's render view.
 */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    private TextureView videoView;

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addVideoView(TextureView view) {
        removeVideoView();
        videoView = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void removeVideoView() {
        if (videoView != null) {
            removeView(videoView);
            videoView = null;
        }
    }

    public void onDestroy() {
        removeVideoView();
    }
}
