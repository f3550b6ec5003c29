/*
 * Converts dp and sp to whole pixels using the display density or the scaled density.
 */
package com.mirovik.qihang.grefreshlayout.lib.util;

import android.content.Context;

/**
 * dp、sp 与 px 的换算
 */
public class DensityUtil {

    public static int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel for non-negative values; for
        // example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dpValue * density + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scaledDensity + 0.5f);
    }
}
