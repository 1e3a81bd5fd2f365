/*
 * Dialogs for connecting the band: one wait dialog held in a static field, a self-closing success
 * notice that replaces it, and a prompt to switch Bluetooth on. Showing a wait dialog or the
 * success notice dismisses the tracked wait dialog first, so at most one shown through
 * showWaitDialog is ever open. The calls create and show views, so they belong on the main thread.
 */
package com.syrora.kangtaicloud.utils;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.widget.TextView;

import com.syrora.kangtaicloud.widget.IosAlertDialog;
import com.syrora.kangtaicloud.widget.LoadingDialog;

/** Dialogs of the band connection flow. */
public class KTDialogUtil {

    /**
     * Wait dialog currently shown, or null; being static, it keeps the Context it was built with
     * until dismissed.
     */
    private static LoadingDialog waitDialog;

    public static void showWaitDialog(Context context) {
        // Dismisses any earlier dialog so the static field never loses track of one still on
        // screen.
        dismissWaitDialog();
        waitDialog = new LoadingDialog.Builder(context).setMessage("设备连接中...").create();
        waitDialog.show();
    }

    public static void dismissWaitDialog() {
        if (waitDialog != null) {
            waitDialog.dismiss();
            // Cleared so a second dismiss does nothing.
            waitDialog = null;
        }
    }

    /** Replaces the wait dialog with a short "bound" notice that closes itself after 1.5 s. */
    public static void showSuccessDialog(Context context) {
        dismissWaitDialog();
        TextView text = new TextView(context);
        int pad = DisplayUtil.dip2px(context, 24);
        text.setPadding(pad, pad, pad, pad);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(16);
        text.setText("绑定成功");
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(text);
        dialog.show();
        // The 1.5 s timer is posted on the text view; the isShowing check skips a dialog the user
        // already closed.
        text.postDelayed(() -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }, 1500);
    }

    /** Bluetooth is off: offer the system's "turn on Bluetooth" request. */
    public static void showDialogLanYa(Context context) {
        new IosAlertDialog(context).builder().setGone()
                .setTitle("蓝牙未开启")
                .setMsg("使用手环功能需要开启蓝牙，是否开启？")
                .setNegativeButton("取消", null)
                .setPositiveButton("开启", v -> {
                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    // Starting an activity from a non-Activity context needs
                    // FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }).show();
    }
}
