/*
 * Asks for the logger overlay's filter text; confirming hands it to the overlay. The dialog is an
 * overlay window like the logger itself, so it shows from the application context.
 */
package com.galvivo.engineer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.WindowManager;
import android.widget.EditText;

import com.galvivo.base.R;

public class DialogLoggerInput {

    /**
     * The filter text is prefilled in the field, and the filter changes only when OK is pressed;
     * Cancel keeps the old one.
     */
    public static void show(Context context, String currentFilter) {
        final EditText input = new EditText(context);
        input.setSingleLine(true);
        input.setText(currentFilter);
        input.setHint(R.string.logger_filter_hint);
        // The explicit device-default alert theme gives the dialog its look without relying on the
        // theme of the passed context.
        AlertDialog dialog = new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Dialog_Alert)
                .setTitle(R.string.logger_filter_title)
                .setView(input)
                .setNegativeButton(R.string.logger_cancel, null)
                .setPositiveButton(R.string.logger_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // The overlay is looked up when OK is pressed, not when the dialog opens;
                        // if there is none by then, the entered text is dropped.
                        LoggerView loggerView = LoggerView.getInstance();
                        if (loggerView != null) {
                            // The text is trimmed, so surrounding spaces never become part of the
                            // filter.
                            loggerView.updateFilterText(input.getText().toString().trim());
                        }
                    }
                })
                .create();
        if (dialog.getWindow() != null) {
            // Android 8.0 and later require TYPE_APPLICATION_OVERLAY, and older versions use
            // TYPE_PHONE; the type must be set before show().
            dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);
        }
        dialog.show();
    }
}
