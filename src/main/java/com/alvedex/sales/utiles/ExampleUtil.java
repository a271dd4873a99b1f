package com.alvedex.sales.utiles;

import android.content.Context;

/**
 * Helpers of the push alias handler: connection test and toast.
 */
public class ExampleUtil {

    public static boolean isConnected(Context context) {
        return NetworkUtils.checkNetwork(context);
    }

    public static void showToast(String toast, Context context) {
        ToastUtil.show(context, toast);
    }
}
