/*
 * A simple confirm dialog: title, content, a cancel and a confirm button. The listener hears which
 * button was pressed; the caller decides when to dismiss.
 */
package com.galvivo.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SampleDialog extends Dialog {

    public interface OnDialogListener {
        void onDialog(boolean isConfirm);
    }

    /**
     * These views are fields so the setters can change their text after construction; the cancel
     * view stays local because nothing changes it later.
     */
    private final TextView titleView;
    private final TextView contentView;
    private final TextView confirmView;
    private OnDialogListener listener;

    public SampleDialog(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // 16dp in pixels, used as padding around the dialog and above and below the content: at
        // density 2 this is 32.
        int pad = Math.round(16 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        // The corner radius is 8dp in pixels on a white background.
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);

        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);

        contentView = new TextView(context);
        contentView.setTextSize(15);
        contentView.setTextColor(Color.DKGRAY);
        contentView.setPadding(0, pad, 0, pad);
        root.addView(contentView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // The first button reports false and the second true through notifyListener.
        TextView cancelView = button(context, "取消");
        confirmView = button(context, "确定");
        // Width 0 with weight 1 on each makes the two buttons split the row equally.
        buttons.addView(cancelView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirmView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyListener(false);
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyListener(true);
            }
        });
        // The content view is set only after the whole tree is built.
        setContentView(root);
    }

    private static TextView button(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.WHITE);
        // Buttons are focusable so that focus can move between them as well as by touch.
        tv.setBackgroundResource(R.drawable.bind_focus_bg);
        tv.setFocusable(true);
        return tv;
    }

    /**
     * With a listener set, the dialog stays open and the listener must dismiss it; without one,
     * either button just dismisses it.
     */
    private void notifyListener(boolean confirm) {
        if (listener != null) {
            listener.onDialog(confirm);
        } else {
            dismiss();
        }
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void setContentText(String text) {
        contentView.setText(text);
    }

    public void setConfirmText(String text) {
        // Only the confirm button's text can be changed; the cancel button keeps its text.
        confirmView.setText(text);
    }

    public void setOnDialogListener(OnDialogListener listener) {
        this.listener = listener;
    }
}
