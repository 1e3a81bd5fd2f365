/*
 * Holds a context and a message, which stays null unless setMessage was called, collected by the
 * nested Builder. Both show and dismiss call static methods on the common module's loading dialog,
 * so the instance keeps no dialog of its own.
 */
package com.syrora.kangtaicloud.widget;

import android.content.Context;

/**
 * Builder-style handle on the common module's loading dialog (one implementation): show() and
 * dismiss() go to com.zzwxjc.common.commonwidget.LoadingDialog with this message.
 */
public class LoadingDialog {

    private final Context context;
    private final String message;

    private LoadingDialog(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    public void show() {
        com.zzwxjc.common.commonwidget.LoadingDialog.showDialogForLoading(context, message, true);
    }

    /**
     * The static cancel takes no argument, so it closes whatever loading dialog the common module
     * is showing, even one another instance opened.
     */
    public void dismiss() {
        com.zzwxjc.common.commonwidget.LoadingDialog.cancelDialogForLoading();
    }

    public static class Builder {
        private final Context context;
        private String message;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public LoadingDialog create() {
            return new LoadingDialog(context, message);
        }
    }
}
