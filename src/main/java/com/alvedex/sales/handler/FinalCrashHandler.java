/*
 * Eager singleton that installs itself as the process-wide default handler in init() and remembers
 * the handler it replaced. On a crash it logs the trace to logcat and writes the thread name and
 * stack trace to a timestamped file before delegating. The file step may fail quietly, but
 * delegation still happens.
 */
package com.alvedex.sales.handler;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Default handler of uncaught exceptions: writes the stack trace to a crash log under the app's
 * files directory, then hands the exception on to the handler that was installed before.
 */
public class FinalCrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "FinalCrashHandler";
    private static final FinalCrashHandler instance = new FinalCrashHandler();
    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private FinalCrashHandler() {
    }

    public static FinalCrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        // The application context is kept so the singleton cannot hold an activity alive.
        mContext = context.getApplicationContext();
        // A second init would otherwise store this as its own predecessor and make
        // uncaughtException call itself forever.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "uncaught exception in " + thread.getName(), ex);
        File dir = new File(mContext.getFilesDir(), "crash");
        // Second resolution: two crashes in the same second share one file name and FileWriter
        // truncates, so the later log replaces the earlier.
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        // When the directory neither exists nor can be made, the file is skipped but the exception
        // is still passed on.
        if (dir.exists() || dir.mkdirs()) {
            // try-with-resources closes the writer, flushing the trace before the previous handler
            // may end the process.
            try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash_" + time + ".log")))) {
                writer.println("thread: " + thread.getName());
                ex.printStackTrace(writer);
            } catch (IOException e) {
                Log.e(TAG, "crash log not written", e);
            }
        }
        // Null when no default handler was installed before init; the exception then stops here
        // after logging.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
