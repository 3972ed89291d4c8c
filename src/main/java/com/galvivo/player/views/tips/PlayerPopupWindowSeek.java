/*
 * A popup near the top of the anchor that shows the seek target time, the current position and a
 * direction label during a horizontal seek drag. showSeekTime makes the direction label visible,
 * sets the target time and shows the window 200 px down from the top. showSeekProgress and
 * setCurrentTime only change text, so they can refresh the popup while it is showing. All times
 * are milliseconds formatted by StringUtils.formatTime.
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
import com.galvivo.utils.utils.StringUtils;

public class PlayerPopupWindowSeek extends PopupWindow {

    private Activity activity;
    private View anchorView;
    private TextView directionText;
    private TextView timeText;
    private TextView progressText;

    public PlayerPopupWindowSeek(Activity activity, View anchorView) {
        super(activity);
        this.activity = activity;
        this.anchorView = anchorView;

        View contentView = View.inflate(activity, R.layout.o, null);
        progressText = contentView.findViewById(R.id.U);
        timeText = contentView.findViewById(R.id.V);
        directionText = contentView.findViewById(R.id.T);

        setContentView(contentView);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void showSeekTime(int seekTimeMs) {
        directionText.setVisibility(View.VISIBLE);
        timeText.setText(StringUtils.formatTime(seekTimeMs));
        super.showAtLocation(anchorView, Gravity.TOP, 0, 200);
    }

    public void setCurrentTime(int timeMs) {
        progressText.setText(StringUtils.formatTime(timeMs));
    }

    /**
     * Sets the position text, then picks one of two direction labels from the forward flag.
     */
    public void showSeekProgress(int timeMs, boolean forward) {
        setCurrentTime(timeMs);
        if (forward) {
            directionText.setText("快进");
        } else {
            directionText.setText("快退");
        }
    }
}
