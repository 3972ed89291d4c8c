/*
 * The name of the current process.
 */
package com.galvivo.utils.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.io.FileInputStream;
import java.util.List;

public class ProcessUtils {

    public static String getProcessName(Context context) {
        // From Android P on, Application.getProcessName answers directly; a null or empty result
        // falls through to the two older ways.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String name = Application.getProcessName();
            if (name != null && !name.isEmpty()) {
                return name;
            }
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            // The list may be null; the entry whose pid matches this process gives the name.
            List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
            if (list != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : list) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        }
        // As a last resort, /proc/self/cmdline holds the arguments separated by NUL bytes, so the
        // name is the bytes before the first 0.
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            byte[] buf = new byte[256];
            // A single read of at most 256 bytes; on an empty file n is -1, the loop is skipped,
            // and null is returned.
            int n = in.read(buf);
            int len = 0;
            while (len < n && buf[len] != 0) {
                len++;
            }
            // For example, bytes "a.b:c" followed by 0 give len 5 and the name "a.b:c".
            return len > 0 ? new String(buf, 0, len) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
