/*
 * Opens the system dialer with the number filled in; the user must still place the call.
 */
package com.zzwxjc.common.commonutils;

import android.content.Intent;
import android.net.Uri;

import com.zzwxjc.common.baseapp.BaseApplication;

public class PhoneUtils {

    /** Opens the dialer with the number filled in. */
    public static void dial(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        // Required because the application context, not an activity, starts the dialer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getAppContext().startActivity(intent);
    }
}
