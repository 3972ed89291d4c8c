/*
 * A popup centred on the anchor view that shows a brightness percentage and changes the activity
 * window's brightness as a drag progresses. showAtCenter first captures the starting brightness on
 * a 0–255 scale into brightnessLevel, read from the window attributes or from the system setting.
 * adjustBrightness then adds the drag offset, as a fraction of the screen's dimension, to that
 * fixed base. It clamps the result to 0–100%, updates the label and writes the window's
 * screenBrightness. showAtCenter must run before adjustBrightness, or the base stays at its
 * initial 1.
 */
package com.galvivo.player.views.tips;

import android.app.Activity;
import android.content.ContentResolver;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvivo.player.R;
import com.galvivo.utils.system.CommonTools;
import com.galvivo.utils.utils.ScreenUtils;

public class PlayerPopupWindowBrightness extends PopupWindow {

    private final int maxBrightness = 100;
    /**
     * Base brightness on a 0–255 scale, captured at show time; adjustBrightness never changes it,
     * so each drag offset is measured from this value.
     */
    private int brightnessLevel = 1;

    private Activity activity;
    private View anchorView;
    private ViewHolder viewHolder;

    public PlayerPopupWindowBrightness(Activity activity, View anchorView) {
        super(activity);
        this.activity = activity;
        this.anchorView = anchorView;

        View contentView = View.inflate(activity, R.layout.player_n, null);
        viewHolder = new ViewHolder(contentView);

        setContentView(contentView);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Returns the system brightness setting, or 0 when the setting is not found.
     */
    private int readSystemBrightness(Activity act) {
        ContentResolver contentResolver = act.getContentResolver();
        int sysBrightness = 0;
        try {
            sysBrightness = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException ex) {
            ex.printStackTrace();
        }
        return sysBrightness;
    }

    private void syncBrightnessFromWindow() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // A window that does not override brightness has screenBrightness -1, giving -255 here, so
        // the negative check falls back to the system value; 0.5 gives 127.
        brightnessLevel = (int) (lp.screenBrightness * 255);
        if (brightnessLevel < 0) {
            brightnessLevel = readSystemBrightness(activity);
        }
    }

    private void applyBrightness(int percent) {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        // Converts 0–100 to the 0.0–1.0 range the window expects, e.g. 40 becomes 0.4.
        layoutParams.screenBrightness = (1.0f * percent) / 100.0f;
        activity.getWindow().setAttributes(layoutParams);
    }

    public void showAtCenter() {
        syncBrightnessFromWindow();
        super.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
    }

    public void adjustBrightness(int deltaX) {
        int screenWidth = CommonTools.isLandscape(activity) ? ScreenUtils.getScreenHeight() : ScreenUtils.getScreenWidth();
        float deltaRatio = (1.0f * deltaX) / screenWidth;
        // Example: base 127, deltaX 108 over 1080 gives ratio 0.1, so (0.498 + 0.1) * 100
        // truncates to 59 before clamping.
        int newPercent = (int) (((brightnessLevel * 1.0f) / 255 + deltaRatio) * 100);
        if (newPercent > 100) {
            newPercent = 100;
        }
        if (newPercent < 0) {
            newPercent = 0;
        }
        viewHolder.percentText.setText("亮度" + newPercent + "%");
        applyBrightness(newPercent);
    }

    static class ViewHolder {
        TextView percentText;
        LinearLayout container;
        ViewHolder(View view) {
            percentText = view.findViewById(R.id.d);
            container = view.findViewById(R.id.c);
        }
    }
}
