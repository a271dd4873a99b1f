package com.alvedex.sales.utiles;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Logging to android.util.Log. Errors are always logged, info and debug only when init was given
 * debug = true; logToFile appends to a file the caller names.
 */
public class LogUtil {
    private static final String TAG = "sales";
    private static LogUtil instance;
    private static Context sContext;
    private static boolean sDebug;

    public static synchronized LogUtil getInstance() {
        if (instance == null) {
            instance = new LogUtil();
        }
        return instance;
    }

    public static void init(Context context, boolean debug) {
        sContext = context.getApplicationContext();
        sDebug = debug;
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, msg, tr);
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (sDebug) {
            Log.i(tag, msg);
        }
    }

    public static void d(String msg) {
        if (sDebug) {
            Log.d(TAG, msg);
        }
    }

    /** Logged whatever the build type. */
    public static void LogAllCat(String msg) {
        Log.w(TAG, msg);
    }

    /** Appends one timestamped line to the file. */
    public static void logToFile(String content, String filePath) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        try (FileWriter writer = new FileWriter(filePath, true)) {
            writer.write(time + " " + content + "\n");
        } catch (IOException e) {
            Log.e(TAG, "logToFile " + filePath, e);
        }
    }

    /** Deletes the log files of earlier days; today's file stays. */
    public static void deleteLogFile() {
        if (sContext == null) {
            return;
        }
        File today = new File(FileUtils.getTodayJPushErrorFilePath(sContext));
        File[] files = today.getParentFile().listFiles();
        if (files != null) {
            for (File file : files) {
                if (!file.getName().equals(today.getName())) {
                    file.delete();
                }
            }
        }
    }
}
