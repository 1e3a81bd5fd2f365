/*
 * Passes the message on to ToastUitl.showShort unchanged.
 */
package com.zzwxjc.common.commonutils;

public class ToastUtils {

    public static void showShort(String message) {
        ToastUitl.showShort(message);
    }
}
