/*
 * Reads the screen size in pixels from the context's display metrics and converts dp to pixels
 * with the same metrics.
 */
package com.zzwxjc.common.commonutils;

import android.content.Context;
import android.util.TypedValue;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float dp2Px(Context context, float dp) {
        // At density 2.0, dp2Px(context, 10) returns 20.0.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
