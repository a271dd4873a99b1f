package com.alvedex.sales.utiles;

import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Paths of the app's log files, kept in the "log" directory of the app's files.
 */
public class FileUtils {

    /** For example .../files/log/jpush_error_20180722.log; the directory is created if needed. */
    public static String getTodayJPushErrorFilePath(Context context) {
        File dir = new File(context.getFilesDir(), "log");
        dir.mkdirs();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        return new File(dir, "jpush_error_" + day + ".log").getAbsolutePath();
    }
}
