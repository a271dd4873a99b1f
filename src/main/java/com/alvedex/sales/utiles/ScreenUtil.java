/*
 * Reads the display width in pixels from the context's resource metrics.
 */
package com.alvedex.sales.utiles;

import android.content.Context;

/**
 * Screen size.
 */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
