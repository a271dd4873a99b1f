package com.alvedex.sales.utiles;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Storage location for camera output and compressed pictures.
 */
public class SDCardHelper {

    /** The app's directory on external storage when it is mounted, else its internal files directory. */
    public static String getSDCardBasePath(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalFilesDir(null);
        }
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }
}
