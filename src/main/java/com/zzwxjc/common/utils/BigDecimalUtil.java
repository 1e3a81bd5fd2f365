package com.zzwxjc.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic on number texts.
 */
public class BigDecimalUtil {

    public static double mul(String v1, String v2) {
        return new BigDecimal(v1).multiply(new BigDecimal(v2)).doubleValue();
    }

    /** v1 / v2 rounded half-up to 2 decimals, e.g. div("90", "60") = 1.5. */
    public static double div(String v1, String v2) {
        return new BigDecimal(v1).divide(new BigDecimal(v2), 2, RoundingMode.HALF_UP).doubleValue();
    }
}
