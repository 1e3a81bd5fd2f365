/*
 * Converts dp to pixels with the system display density, rounded to the nearest pixel.
 */
package com.zzwxjc.common.commonutils;

import android.content.res.Resources;

public class ConvertUtils {

    public static int dp2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
