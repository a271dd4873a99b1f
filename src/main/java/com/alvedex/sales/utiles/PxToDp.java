/*
 * Converts dp to pixels with the display density.
 */
package com.alvedex.sales.utiles;

import android.content.Context;

/**
 * Density conversion.
 */
public class PxToDp {

    public static int dip2px(Context context, int dp) {
        // Adding 0.5 rounds: 10 dp at density 1.5 gives 15.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
