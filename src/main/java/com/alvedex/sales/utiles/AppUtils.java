package com.alvedex.sales.utiles;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alvedex.sales.BuildConfig;

/**
 * App version from the PackageManager, and the test for the platform's own company code (cc).
 */
public class AppUtils {
    /** Company code of the platform itself; any other cc belongs to a league partner. */
    public static final String EHC_CC = "ehc";

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null ? info.versionCode : BuildConfig.VERSION_CODE;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null && info.versionName != null ? info.versionName : BuildConfig.VERSION_NAME;
    }

    public static boolean isEhcOrder(String cc) {
        return EHC_CC.equalsIgnoreCase(cc);
    }

    public static boolean isEhcSales(Context context) {
        return isEhcOrder(PrefManager.getInstance(context).getCc());
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
