/*
 * Converts dp to pixels rounded to nearest: 3 dp at density 2.5 is 7.5, and adding 0.5 truncates
 * to 8. dp2px is an alias.
 */
package com.syrora.kangtaicloud.utils;

import android.content.Context;

public class DisplayUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }
}
