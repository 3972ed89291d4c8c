/*
 * Downloads the update package named by the server's answer to LocalVersionInfo.getFilePath() on a
 * pool thread, posting UpdateEvents on EventBus: start, progress in percent, failure, and the
 * finished download (with the server's answer) that BaseApplication turns into the install offer.
 */
package com.galvivo.update;

import com.galvivo.net.resp.VersionInfoResp;
import com.galvivo.utils.thread.ThreadPools;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class UpdateDownloader {

    /**
     * Returns at once; the work runs on a ThreadPools thread, so every UpdateEvent is posted from
     * that thread and not from the main thread.
     */
    public static void download(VersionInfoResp resp) {
        ThreadPools.getInstance().execute(() -> run(resp));
    }

    private static void run(VersionInfoResp resp) {
        EventBus bus = EventBus.getDefault();
        bus.post(new UpdateEvent(UpdateEvent.TYPE_START, 0));
        File file = new File(LocalVersionInfo.getFilePath());
        // Bytes go to a ".part" sibling first, so a half-written package never sits at the install
        // path; it is renamed only after the stream has ended.
        File part = new File(file.getPath() + ".part");
        try {
            // The result of mkdirs is not checked; if the directory is still missing, opening the
            // FileOutputStream throws and the catch posts the failure.
            file.getParentFile().mkdirs();
            Request request = new Request.Builder().url(resp.url).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                ResponseBody body = response.body();
                // A non-2xx answer or a missing body becomes an IOException, so it takes the same
                // failure path as a network error.
                if (!response.isSuccessful() || body == null) {
                    throw new java.io.IOException("HTTP " + response.code());
                }
                // contentLength is -1 when the server sends no length; then total > 0 fails and
                // every progress event carries 0.
                long total = body.contentLength();
                long done = 0;
                // Starting at -1 makes the first chunk always post, even when it still rounds to
                // 0%.
                int percent = -1;
                byte[] buf = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        done += n;
                        // The product is computed in long, so it cannot overflow for large files.
                        // For example, total 2,000,000 and done 500,000 give 25; an event is
                        // posted only when this integer changes, so there are at most 101 progress
                        // events.
                        int now = total > 0 ? (int) (done * 100 / total) : 0;
                        if (now != percent) {
                            percent = now;
                            bus.post(new UpdateEvent(UpdateEvent.TYPE_PROGRESS, percent));
                        }
                    }
                }
            }
            // && binds tighter than ||, so this fails when an old file exists and cannot be
            // deleted, or when the rename fails.
            if (file.exists() && !file.delete() || !part.renameTo(file)) {
                throw new java.io.IOException("cannot move " + part + " to " + file);
            }
            bus.post(new UpdateEvent(UpdateEvent.TYPE_DOWNLOADED, resp));
        } catch (Exception e) {
            // Any exception, including a malformed URL, removes the partial file; the failure
            // event carries the exception message, which may be null.
            part.delete();
            bus.post(new UpdateEvent(UpdateEvent.TYPE_FAILED, e.getMessage()));
        }
    }
}
