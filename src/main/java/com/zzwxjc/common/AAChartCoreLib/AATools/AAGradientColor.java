/*
 * Turns two color strings into packed ARGB ints when the gradient is created, through the private
 * constructor behind one factory.
 */
package com.zzwxjc.common.AAChartCoreLib.AATools;

import android.graphics.Color;

/** A top-to-bottom gradient, usable as an entry of AAChartModel.colorsTheme. */
public class AAGradientColor {

    public final int startColor;
    public final int endColor;

    private AAGradientColor(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    /**
     * Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
     * IllegalArgumentException for an unknown string, so bad input fails here.
     */
    public static AAGradientColor linearGradient(String startColor, String endColor) {
        return new AAGradientColor(Color.parseColor(startColor), Color.parseColor(endColor));
    }
}
