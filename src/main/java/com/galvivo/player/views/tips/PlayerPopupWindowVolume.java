/*
 * A popup centred on the anchor that shows a volume percentage and sets the device volume from a
 * drag offset. showAtCenter stores the current volume in baseVolume, and every later adjustVolume
 * call works from that stored base rather than the live volume. Each call converts the offset into
 * a fraction of the screen dimension, scales it by the maximum volume to get a target level, and
 * then shows a 0–100% label.
 */
package com.galvivo.player.views.tips;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvivo.player.R;
import com.galvivo.utils.device.PlayTools;
import com.galvivo.utils.system.CommonTools;
import com.galvivo.utils.utils.ScreenUtils;

public class PlayerPopupWindowVolume extends PopupWindow {

    private Activity activity;
    private View anchorView;
    private ViewHolder viewHolder;
    /**
     * Volume captured at show time; adjustVolume treats deltaX as the total offset from this
     * level.
     */
    private int baseVolume = 0;

    public PlayerPopupWindowVolume(Activity activity, View anchorView) {
        super(activity);
        this.activity = activity;
        this.anchorView = anchorView;

        View contentView = View.inflate(activity, R.layout.p, null);
        viewHolder = new ViewHolder(contentView);

        setContentView(contentView);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void syncVolumeFromSystem() {
        baseVolume = PlayTools.getVolume(activity);
    }

    public void showAtCenter() {
        syncVolumeFromSystem();
        super.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
    }

    public void adjustVolume(int deltaX) {
        int screenWidth = CommonTools.isLandscape(activity) ? ScreenUtils.getScreenHeight() : ScreenUtils.getScreenWidth();
        float deltaRatio = (1.0f * deltaX) / screenWidth;
        // Example: max 15, base 6, deltaX 216 over 1080 gives ratio 0.2, so the target is (int)
        // 3.0 + 6 = 9.
        int targetVolume = (int) (PlayTools.getMaxVolume(activity) * deltaRatio) + baseVolume;
        // Skips the setter when the current volume already equals the target, so small moves
        // within one step make no system call.
        if (PlayTools.getVolume(activity) != targetVolume) {
            PlayTools.setVolume(activity, targetVolume);
        }
        // The label is computed from the ratio directly rather than from the integer target; with
        // the numbers above it is (0.4 + 0.2) * 100 = 60%.
        int newPercent = (int) (((baseVolume * 1.0f) / PlayTools.getMaxVolume(activity) + deltaRatio) * 100);
        if (newPercent > 100) {
            newPercent = 100;
        }
        if (newPercent < 0) {
            newPercent = 0;
        }
        viewHolder.volumeText.setText("音量" + newPercent + "%");
    }

    static class ViewHolder {
        TextView volumeText;

        ViewHolder(View view) {
            volumeText = view.findViewById(R.id.e);
        }
    }
}
