/*
 * Centered dialog showing the dialog_select_device layout at a fixed width, where a back press
 * cancels it but outside taps do not. Every constructor routes through the theme constructor,
 * which applies these settings.
 */
package com.syrora.kangtaicloud.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.utils.DisplayUtil;

public class SelectDeviceDialog extends Dialog {


    public SelectDeviceDialog(@NonNull Context context) {
        this(context, R.style.CustomDialog);
    }

    /**
     * initDialog has already set cancelable to true by this point, so the argument given here
     * overrides it.
     */
    protected SelectDeviceDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        this(context, R.style.CustomDialog);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
    }

    public SelectDeviceDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

        initDialog();
    }

    private void initDialog() {
        setContentView(R.layout.dialog_select_device);

        getWindow().getAttributes().gravity = Gravity.CENTER;
        // 268 dp is converted to pixels for the current screen density.
        getWindow().getAttributes().width = DisplayUtil.dip2px(getContext(), 268);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }
}
