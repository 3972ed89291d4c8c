/*
 * A tip shown over an activity. At most one tip is on screen; its type tells callers what kind it
 * is (type 1 holds the back key). init(activity) closes a tip left open by another activity.
 */
package com.galvivo.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class TipsDialog extends Dialog {
    private static TipsDialog showing;

    private final int type;

    public TipsDialog(Context context, int type) {
        super(context);
        this.type = type;
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (showing != null && showing != TipsDialog.this) {
                    showing.dismiss();
                }
                showing = TipsDialog.this;
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (showing == TipsDialog.this) {
                    showing = null;
                }
            }
        });
    }

    /** Called by the screen that now shows tips: a tip owned by another activity is closed. */
    public static void init(Activity activity) {
        if (showing != null && showing.getOwnerActivity() != activity) {
            showing.dismiss();
            showing = null;
        }
    }

    public static boolean isTipsShowing() {
        return showing != null && showing.isShowing();
    }

    /** The type of the tip on screen, -1 when none is. */
    public static int getTipsType() {
        return isTipsShowing() ? showing.type : -1;
    }
}
