/*
 * Keyboard and start helpers.
 */
package com.galvivo.utils.system;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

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
}
