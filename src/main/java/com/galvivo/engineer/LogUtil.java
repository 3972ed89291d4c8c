/*
 * Sends tagged messages to DLog. While file logging is switched on through setLogEnabled, it also
 * appends each message to a per-day text file in the app's external files directory. The file name
 * carries the current date, so each day starts a new file, and each line is prefixed with a
 * timestamp to the second.
 */
package com.galvivo.engineer;

import android.text.TextUtils;

import com.galvivo.utils.GlobalApp;
import com.galvivo.utils.debug.DLog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class LogUtil {
    private static boolean enabled = false;

    /**
     * The file write runs synchronously on the caller's thread before the DLog call. A null or
     * empty tag is shown as "==>" in DLog but written unchanged to the file.
     */
    public static void log(String tag, String content) {
        if (LogUtil.enabled) {
            LogUtil.writeToFile(tag, content);
        }

        DLog.log(TextUtils.isEmpty(tag) ? "==>" : tag, content);
    }

    public static void setLogEnabled(boolean enabled) {
        LogUtil.enabled = enabled;
    }

    /** The file that log lines are written to today. */
    public static String getLogFilePath() {
        return new File(GlobalApp.getApplication().getExternalFilesDir(null), logFileName()).getAbsolutePath();
    }

    public static void log(Object value) {
        log("LogUtil", String.valueOf(value));
    }

    private static String timestamp() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return df.format(c.getTime());
    }


    /**
     * Gives "maxLog_", then year-month-day in the default time zone, then ".txt", so all writes on
     * one calendar day share a file.
     */
    private static String logFileName() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return "maxLog_"+df.format(c.getTime())+".txt";
    }

    private static void writeToFile(String tag, String content) {

        BufferedWriter fw = null;

        try {
            File file = GlobalApp.getApplication().getExternalFilesDir(null);
            file = new File(file, logFileName());
            // If the file cannot be created, the write ends with a DLog message and nothing is
            // thrown; other exceptions are caught below in the same way.
            if (!file.exists()) {
                boolean success = file.createNewFile();
                if (!success) {
                    DLog.log("LogUtil", "日志文件创建失败");
                    return;
                }
            }
            // Append mode adds to today's file instead of truncating it; the finally block closes
            // the writer again, which a BufferedWriter allows.
            fw = new BufferedWriter(new FileWriter(file, true));
            fw.write(timestamp() + ": " + tag + "==>" + content + "\n");
            fw.close();

            DLog.log("LogUtil", "日志写入成功");
        } catch (Exception e) {
            e.printStackTrace();
            DLog.log("LogUtil", "日志写入失败");
        } finally {
            if (fw != null) {
                try {
                    fw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
