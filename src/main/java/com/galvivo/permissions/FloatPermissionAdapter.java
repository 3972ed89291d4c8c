/*
 * The overlay (draw over other apps) permission: checks it and, when missing, opens its settings.
 */
package com.galvivo.permissions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

public class FloatPermissionAdapter {

    /** True when the app may draw overlays; otherwise asks for it and returns false. */
    public static boolean checkFloatPermission(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(activity)) {
            return true;
        }
        try {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);
        } catch (RuntimeException ignored) {
            // no settings screen for it on this device
        }
        return false;
    }
}
