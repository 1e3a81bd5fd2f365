package com.syrora.kangtaicloud.widget;

import android.content.Context;

/** The app's name for the common module's iOS-style alert dialog. */
public class IosAlertDialog extends com.zzwxjc.common.commonwidget.IosAlertDialog {

    public IosAlertDialog(Context context) {
        super(context);
    }
}
