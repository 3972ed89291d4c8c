/*
 * Screen, keyboard and start helpers.
 */
package com.galvivo.utils.system;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.galvivo.utils.GlobalApp;
import com.galvivo.utils.utils.IntentUtils;

public class CommonUtils {

    public static void hideKeyboard(EditText editText) {
        if (editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /** Starts the intent; from a non-activity context it starts in a new task. Null is ignored. */
    public static void startActivity(Context context, Intent intent) {
        IntentUtils.startActivity(context, intent);
    }

    public static int dp2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Current screen width in pixels. */
    public static int G() {
        return GlobalApp.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /** Current screen height in pixels. */
    public static int I() {
        return GlobalApp.getContext().getResources().getDisplayMetrics().heightPixels;
    }
}
