/*
 * Keeps at most one loading dialog in a static field. showDialogForLoading closes the previous
 * dialog, builds a new one with its own message and cancel rule, and shows it.
 * cancelDialogForLoading dismisses it when its window can still be dismissed and then clears the
 * field. Both are static, so any screen can close a dialog that another screen opened.
 */
package com.zzwxjc.common.commonwidget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zzwxjc.common.commonutils.ConvertUtils;

/**
 * Spinner with a message in a dark rounded box. showDialogForLoading / cancelDialogForLoading
 * manage one shared dialog.
 */
public class LoadingDialog extends Dialog {

    /**
     * The dialog now shown, or null; each call to showDialogForLoading replaces it.
     */
    private static LoadingDialog mLoadingDialog;

    /**
     * Private, so new dialogs are created only through showDialogForLoading, which keeps the
     * single shared field up to date.
     */
    private LoadingDialog(Context context, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = ConvertUtils.dp2px(20);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(ConvertUtils.dp2px(10));
        box.setBackground(bg);
        box.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setTextSize(14);
        text.setPadding(0, ConvertUtils.dp2px(10), 0, 0);
        box.addView(text);
        setContentView(box);
        // Outside touches never close it; only the back key can, and only when cancelable is true.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public static void showDialogForLoading(Context context) {
        showDialogForLoading(context, "加载中...", true);
    }

    public static void showDialogForLoading(Context context, String msg, boolean cancelable) {
        // Closing the previous dialog first means a second call never leaves the earlier dialog
        // open with nothing referring to it.
        cancelDialogForLoading();
        mLoadingDialog = new LoadingDialog(context, msg);
        mLoadingDialog.setCancelable(cancelable);
        if (context instanceof Activity) {
            // The owner is recorded only for an Activity context; with any other context,
            // cancelDialogForLoading cannot check whether the activity is destroyed and simply
            // dismisses.
            mLoadingDialog.setOwnerActivity((Activity) context);
        }
        mLoadingDialog.show();
    }

    /** Closes the shared dialog; one whose activity is already gone is just dropped. */
    public static void cancelDialogForLoading() {
        if (mLoadingDialog != null) {
            Activity owner = mLoadingDialog.getOwnerActivity();
            // dismiss() is skipped once the owner activity is destroyed, since its window no
            // longer exists.
            if (mLoadingDialog.isShowing() && (owner == null || !owner.isDestroyed())) {
                mLoadingDialog.dismiss();
            }
            // The field is cleared in every case, so the next call starts fresh and the closed
            // dialog, with its context, is no longer held.
            mLoadingDialog = null;
        }
    }
}
