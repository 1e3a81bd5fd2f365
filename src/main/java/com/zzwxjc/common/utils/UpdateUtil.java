package com.zzwxjc.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zzwxjc.common.commonwidget.IosAlertDialog;

public class UpdateUtil {

    /**
     * Offers the new version; "立即更新" opens the download url. A forced update cannot be put off.
     */
    public static void showUpdateDialog(Activity activity, String url, boolean force, String title) {
        IosAlertDialog dialog = new IosAlertDialog(activity).builder().setGone()
                .setTitle("发现新版本")
                .setMsg(title)
                .setCancelable(!force)
                .setPositiveButton("立即更新", v -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
        if (!force) {
            dialog.setNegativeButton("以后再说", null);
        }
        dialog.show();
    }
}
