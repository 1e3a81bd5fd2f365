/*
 * Collects timestamped log lines in a static buffer and appends them in batches to a file in
 * SdkConfig.logDir. addLog stamps each line with its month, day and time, stores it, and restarts
 * a 10-second delayed message on a main-looper handler. The handler writes the whole buffer to its
 * cached file and then clears it. All state is static and shared by every caller.
 */
package com.dalvanex.blesdk.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dalvanex.SdkConfig;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class LogRecorder  implements Serializable {


    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static  SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm:ss");

    public static List<String> logBuffer = new CopyOnWriteArrayList<String>();

    /**
     * The name carries the full date and time to the second, so each new file gets a distinct name
     * unless two are created within the same second.
     */
    public static File createLogFile(long time) {
        File file = new File(SdkConfig.logDir, String.format(Locale.ENGLISH, "logcat-%s.log", dateTimeFormat.format(time)));
        // Only the directories are created here; FileWriter in append mode creates the file itself
        // when it opens it.
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        return file;
    }

    public static File getLogFile(long time) {
        return createLogFile(time);
    }

    public static List getLogBuffer() {
        return logBuffer;
    }

    public static Handler handler = new Handler(Looper.getMainLooper()) {

        // Kept across messages so later batches append to the same file until that file no longer
        // exists.
        public File file;

        @Override
        public void handleMessage(Message msg) {
            // Only what 0 is handled, and an empty buffer skips opening the file.
            if (msg.what == 0 && !logBuffer.isEmpty()) {
                PrintWriter out = null;
                try {
                    if (file == null || !file.exists()) {
                        file = getLogFile(System.currentTimeMillis());
                    }
                    out = new PrintWriter(new BufferedWriter(new FileWriter(file, true)));
                    for (String line : (List<String>) getLogBuffer()) {
                        out.println(line);
                    }
                    out.flush();
                    // Clearing happens only after a successful flush; if writing throws, the lines
                    // stay buffered for the next message.
                    getLogBuffer().clear();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (out != null)
                        try {
                            out.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                }
            }
        }
    };

    public static void addLog(String str) {
        // The copy-on-write list lets callers on any thread add lines while the main-thread
        // handler iterates over it.
        logBuffer.add( timeFormat.format(System.currentTimeMillis()) + ":" + str);
        // Buffered lines are written to the file 10 s after the last addition
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 10 * 1000);
    }
}
