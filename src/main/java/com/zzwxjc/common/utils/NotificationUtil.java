/*
 * When the app's notifications are turned off, asks through an IosAlertDialog whether to open the
 * app's system settings page.
 */
package com.zzwxjc.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.zzwxjc.common.commonwidget.IosAlertDialog;

public class NotificationUtil {

    /**
     * When the app's notifications are off, asks the user and opens the app's settings page.
     */
    public static void checkNotificationOpenPage(Context context) {
        // Nothing is shown when notifications are already enabled, so callers may run this check
        // on every start.
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return;
        }
        new IosAlertDialog(context).builder().setGone()
                .setTitle("通知权限未开启")
                .setMsg("开启通知后才能收到健康提醒和消息")
                .setNegativeButton("取消", null)
                .setPositiveButton("去开启", v -> {
                    // The "package" URI with this app's package name opens the details page of
                    // this app, not general settings.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.getPackageName(), null));
                    context.startActivity(intent);
                })
                .show();
    }
}
