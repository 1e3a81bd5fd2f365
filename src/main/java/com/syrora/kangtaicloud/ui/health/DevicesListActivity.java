/*
 * Lists nearby devices found by a BluetoothLe scan and handles the result of binding one. On each
 * onResume the screen asks for fine location. If it is granted, the scan starts only when system
 * location is on; otherwise a dialog offers the location settings. Without the permission, the
 * list is cleared and the scanning indicator hidden. The presenter drives the UI through
 * setScanText, updateScaning, onBindSuccess and showBindFaild, and an
 * "UPDATE_DEVICE_CONNECT_STATE" event makes it refresh connection states. After onBindSuccess, the
 * handler closes the screen two seconds later, and onDestroy stops the scan and drops pending
 * messages.
 */
package com.syrora.kangtaicloud.ui.health;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qindachang.bluetoothle.BluetoothLe;
import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.ui.health.presenter.DevicesListActivityPresenter;
import com.syrora.kangtaicloud.widget.IosAlertDialog;
import com.zzwxjc.common.base.BaseActivity2;
import com.zzwxjc.common.commonutils.ToastUitl;

/**
 * 设备列表
 */
public class DevicesListActivity extends BaseActivity2<DevicesListActivityPresenter> {

    @BindView(R.id.m_title)
    TextView mTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.scan_tv)
    TextView tvScan;
    @BindView(R.id.top_view)
    View topView;

    @Override
    protected View setLayoutTopView() {
        return topView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_devices_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTitle.setText("设备列表");
        getP().initRV(recyclerView);
        // Ignores the event if it arrives after the activity is destroyed.
        mRxManager.on("UPDATE_DEVICE_CONNECT_STATE",(Object t) -> {
           if (isDestroyed())return;
            getP().updateDeviceConnectState();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so coming back from the location settings page checks again
        // and can start the scan.
        getRxPermissions().request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(granted->{
            if (granted) {
                if (!isLocationEnabled(this)){
                    toOpenGPS(this);
                }else {
                    getP().startScanDevice();
                }
            }else {
                ToastUitl.showShort("定位权限被拒绝");
                // Stops the spinner and empties the presenter's list so no stale devices stay on
                // screen.
                updateScaning(false);
                getP().mDatas.clear();
                getP().mAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public DevicesListActivityPresenter newP() {
        return new DevicesListActivityPresenter();
    }

    @OnClick({R.id.m_back,R.id.scan_tv})
    public void clickMethod(View v) {
        switch (v.getId()){
            case R.id.m_back:
                finish();
                break;
            case R.id.scan_tv:
                // A tap rescans without checking permission or location again; that check happens
                // only in onResume.
                getP().startScanDevice();
                break;
        }
    }


    @BindView(R.id.scaning) View scaningView;
    @BindView(R.id.sc_loading) View scaningLoading;
    public void setScanText(String text) {
        tvScan.setText(text);
    }
    ObjectAnimator objectAnimator;
    /**
     * The animator is created once and reused. It turns the view to 360 degrees over 2000 ms and
     * repeats until end() is called when scanning stops.
     */
    public void updateScaning(boolean isScaning){
        scaningView.setVisibility(isScaning ? View.VISIBLE : View.GONE);
        if (isScaning) {
            if (objectAnimator==null) {
                objectAnimator = ObjectAnimator.ofFloat(scaningLoading, "rotation", 360);
                objectAnimator.setDuration(2000);
                objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            }
            objectAnimator.start();
        }else if (objectAnimator != null) {
            objectAnimator.end();
        }
    }
    /**
     * Any message, whatever its what value, finishes the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            finish();
        }
    };

    public void onBindSuccess() {
        // Closes the screen 2000 ms after a successful bind.
        handler.sendEmptyMessageDelayed(0,2000);
    }


    /**
     * From KitKat on, location counts as enabled unless LOCATION_MODE is LOCATION_MODE_OFF, and a
     * missing setting counts as disabled. Earlier versions require a non-empty allowed-providers
     * string.
     */
    public static boolean isLocationEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return !TextUtils.isEmpty(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED));
        }
    }

    /**
     * The dialog has only a positive button, which opens the system location settings. The scan
     * does not start until a later onResume finds location on.
     */
    private void toOpenGPS(Activity activity){
        new IosAlertDialog(mContext).builder()
                .setGone()
                .setTitle("提示")
                .setMsg("手机定位服务未开启，无法搜索手环设备，是否前往开启？")
                .setNegativeButtonGone()
                .setPositiveButton("去开启", v -> {
                    // 转到手机设置界面，用户设置GPS
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    activity.startActivity(intent);
                }).show();

    }

    /**
     * The retry button starts a new scan through the presenter.
     */
    public void showBindFaild() {
        new IosAlertDialog(mContext).builder()
                .setGone()
                .setTitle("绑定失败")
                .setMsg("该设备已经被其他用户绑定\n请先解绑后再进行绑定。")
                .setNegativeButtonGone()
                .setPositiveButton("重新搜索", v -> {
                    getP().startScanDevice();
                }).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception from stopScan is swallowed so teardown still reaches the handler cleanup.
        try {
            BluetoothLe.getDefault().stopScan();
        }catch (Exception e){

        }

        if(handler!=null){
            // A null token removes every pending message, so the delayed finish cannot fire after
            // destruction.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
