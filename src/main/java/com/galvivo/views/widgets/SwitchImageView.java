/*
 * An ImageView with an on/off status that shows one of two images: the status is the view's
 * activated state, so a drawable with a state_activated item (e.g. pause vs play) follows it.
 */
package com.galvivo.views.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SwitchImageView extends AppCompatImageView {

    public SwitchImageView(Context context) {
        super(context);
    }

    public SwitchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSwitchStatus(boolean on) {
        setActivated(on);
    }

    public boolean getSwitchStatus() {
        return isActivated();
    }
}
