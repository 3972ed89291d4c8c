/*
 * A progress notification for a download, fed by UpdateEvents: the title and content text with a
 * progress bar while it runs, then the success or the failure text. Set up once (id, texts, tap
 * intent, build) and then updated per event; an offer of a new version (type 4) shows nothing yet.
 */
package com.galvivo.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.galvivo.update.UpdateEvent;

public class ProgressNotificationHelper {
    private static final String CHANNEL_ID = "download_progress";

    /**
     * Notification id: each update replaces the notification with this id, so two helpers given
     * the same id overwrite each other.
     */
    private final int id;
    private String title;
    private String contentText;
    private String successText;
    private String failedText;
    private PendingIntent contentIntent;
    private NotificationCompat.Builder builder;

    private ProgressNotificationHelper(int id) {
        this.id = id;
    }

    public static ProgressNotificationHelper create(int id) {
        return new ProgressNotificationHelper(id);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public void setSuccessText(String successText) {
        this.successText = successText;
    }

    public void setFailedText(String failedText) {
        this.failedText = failedText;
    }

    public void setContentIntent(PendingIntent contentIntent) {
        this.contentIntent = contentIntent;
    }

    /**
     * Title and content intent are read only here, so setting them after build has no effect on
     * the notification. contentText, successText and failedText are read again on every update.
     */
    public void build() {
        Context context = GlobalApp.getContext();
        // Notification channels exist only from API 26; low importance keeps the channel silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_LOW);
            manager().createNotificationChannel(channel);
        }
        // setOnlyAlertOnce stops the frequent progress notify calls from alerting again each time.
        builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(title)
                .setContentText(contentText)
                .setOnlyAlertOnce(true)
                .setContentIntent(contentIntent);
    }

    public void update(UpdateEvent event) {
        // If build was never called, the first update builds with whatever fields are set at that
        // moment.
        if (builder == null) {
            build();
        }
        switch (event.type) {
            case UpdateEvent.TYPE_START:
                // While the download runs, the notification is ongoing and not auto-cancelled, so
                // the user cannot swipe it away.
                builder.setContentText(contentText).setProgress(100, 0, false)
                        .setOngoing(true).setAutoCancel(false).setSmallIcon(android.R.drawable.stat_sys_download);
                break;
            case UpdateEvent.TYPE_PROGRESS:
                // Data that is not an Integer shows as 0%; data 42 gives the content text followed
                // by " 42%" and a bar at 42 of 100.
                int percent = event.data instanceof Integer ? (Integer) event.data : 0;
                builder.setContentText(contentText + " " + percent + "%").setProgress(100, percent, false)
                        .setOngoing(true).setAutoCancel(false).setSmallIcon(android.R.drawable.stat_sys_download);
                break;
            case UpdateEvent.TYPE_DOWNLOADED:
                // setProgress(0, 0, false) removes the bar; auto-cancel makes a tap dismiss the
                // finished notification.
                builder.setContentText(successText).setProgress(0, 0, false)
                        .setOngoing(false).setAutoCancel(true).setSmallIcon(android.R.drawable.stat_sys_download_done);
                break;
            case UpdateEvent.TYPE_FAILED:
                builder.setContentText(failedText).setProgress(0, 0, false)
                        .setOngoing(false).setAutoCancel(true).setSmallIcon(android.R.drawable.stat_notify_error);
                break;
            // No notify call is made here, so the notification keeps its previous state.
            default:
                return;
        }
        manager().notify(id, builder.build());
    }

    /**
     * This needs GlobalApp's context, so it fails if the application has not been set.
     */
    private static NotificationManager manager() {
        return (NotificationManager) GlobalApp.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
