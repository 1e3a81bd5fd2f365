/*
 * A centred popup inflated from pop_find_device with one stop button. Tapping it calls the
 * optional OnStopFindListener and then always dismisses, so without a listener the tap just closes
 * the popup.
 */
package com.syrora.kangtaicloud.widget;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.syrora.kangtaicloud.R;

/** Shown while the band rings; "stop" tells the listener and closes. */
public class FindDevicePopup extends CenterPopupView {

    private OnStopFindListener listener;

    public FindDevicePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_stop_find).setOnClickListener(v -> {
            if (listener != null) {
                listener.onStopFind();
            }
            dismiss();
        });
    }

    /**
     * Can be set before or after showing, because the click reads the field at tap time.
     */
    public void setListener(OnStopFindListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_find_device;
    }

    public interface OnStopFindListener {
        void onStopFind();
    }
}
