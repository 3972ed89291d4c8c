/*
 * The dialog that offers an update: the server's version name and notes, with "update" for a newer
 * version (type 4, which starts the download) or "install" once the package is downloaded (type 5,
 * which opens the package installer). A forced update cannot be cancelled. A dialog needs a window,
 * so it is shown over the activity in front; with none alive nothing is shown.
 */
package com.galvivo.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.FileProvider;

import com.galvivo.net.resp.VersionInfoResp;
import com.galvivo.utils.GlobalApp;
import com.galvivo.views.SampleDialog;

import java.io.File;

public class UpdateDialog {

    private static SampleDialog showing;

    public static void show(Context context, int type, VersionInfoResp resp) {
        Activity activity = context instanceof Activity ? (Activity) context : GlobalApp.getCurrentActivity();
        if (activity == null || activity.isFinishing() || resp == null) {
            return;
        }
        if (showing != null && showing.isShowing()) {
            showing.dismiss();
        }
        final Context appContext = activity.getApplicationContext();
        SampleDialog dialog = new SampleDialog(activity);
        dialog.setTitleText("发现新版本 " + (resp.versionName == null ? "" : resp.versionName));
        dialog.setContentText(resp.content == null ? "" : resp.content);
        dialog.setConfirmText(type == UpdateEvent.TYPE_DOWNLOADED ? "立即安装" : "立即更新");
        dialog.setCancelable(!resp.force);
        dialog.setOnDialogListener(isConfirm -> {
            if (!isConfirm) {
                if (!resp.force) {
                    dialog.dismiss();
                }
                return;
            }
            dialog.dismiss();
            if (type == UpdateEvent.TYPE_DOWNLOADED) {
                install(appContext);
            } else {
                UpdateDownloader.download(resp);
            }
        });
        showing = dialog;
        dialog.show();
    }

    private static void install(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider",
                        new File(LocalVersionInfo.getFilePath())),
                "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
