/*
 * Shows short toasts through the application context, so callers need no activity.
 */
package com.zzwxjc.common.commonutils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zzwxjc.common.baseapp.BaseApplication;

public class ToastUitl {

    /** Shows on the main thread, whatever thread calls. */
    public static void showShort(String message) {
        Runnable show = () -> Toast.makeText(BaseApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            // Toasts must be made on a looper thread, so a background caller's toast is posted to
            // the main looper instead of shown directly.
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
