/*
 * Converts dp to whole pixels, rounding to the nearest: 10dp at density 1.5 gives 15.
 */
package com.selvolio.yjj.utils;

import android.content.Context;

/**
 * 单位换算
 */
public class ConvertUtils {

    public static int toPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
