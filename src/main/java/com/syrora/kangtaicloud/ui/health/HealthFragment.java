/*
 * Runs the health home screen for a Bluetooth wristband. It loads the bound band's MAC and name
 * from the user data and connects to that band, or routes to a device list when none is bound.
 * Once connected it sends a batch of commands whose answers come back through
 * onDeviceDataReceiveListener. Real-time readings update the text views and are cached in Hawk so
 * later redraws can reuse them, while history sleep, sport and heart-rate data are reshaped into
 * fields that are stored just before each matching presenter upload call. Connection and check-up
 * state sit in a few boolean flags that the connect listener callbacks and the handler's timeout
 * messages keep resetting. Server index data arrives through showIndexData and is mirrored to
 * MainActivity.
 */
package com.syrora.kangtaicloud.ui.health;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.gyf.immersionbar.ImmersionBar;
import com.dalvanex.blesdk.decode.entity.device.DeviceInfoBean;
import com.dalvanex.blesdk.decode.entity.health.BloodOxygenValue;
import com.dalvanex.blesdk.decode.entity.health.BloodPressureValue;
import com.dalvanex.blesdk.decode.entity.health.HeartRateBean;
import com.dalvanex.blesdk.decode.entity.health.HeartRateValue;
import com.dalvanex.blesdk.decode.entity.sleep.SleepBean;
import com.dalvanex.blesdk.decode.entity.sport.SportBean;
import com.dalvanex.blesdk.decode.entity.sport.SportValue;
import com.dalvanex.blesdk.encapsulation.ble.SNBLEManager;
import com.dalvanex.blesdk.encapsulation.ble.SNBLEScanner;
import com.dalvanex.blesdk.encapsulation.cmd.SNCMD;
import com.dalvanex.blesdk.interfaces.OnDeviceCommStatusListener;
import com.dalvanex.blesdk.interfaces.OnDeviceConnectListener;
import com.dalvanex.blesdk.interfaces.OnDeviceDataReceiveListener;
import com.dalvanex.blesdk.interfaces.OnDeviceEventListener;
import com.dalvanex.blesdk.util.DateUtil;
import com.dalvanex.blesdk.util.SNDeviceData;
import com.bradeza.syd_camera.SydCameraActivity;
import com.orhanobut.hawk.Hawk;
import com.syrora.kangtaicloud.MyApplication;
import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.app.RouteUtil;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.HealthIndexBean;
import com.syrora.kangtaicloud.data.bean.HomeBean;
import com.syrora.kangtaicloud.data.bean.LoginBean;
import com.syrora.kangtaicloud.data.bean.UploadHealthSleepDataBean;
import com.syrora.kangtaicloud.ui.health.presenter.HealthFragmentPresenter;
import com.syrora.kangtaicloud.ui.main.MainActivity;
import com.syrora.kangtaicloud.utils.CommonUtil;
import com.syrora.kangtaicloud.utils.KTDialogUtil;
import com.syrora.kangtaicloud.utils.MaehExtend;
import com.syrora.kangtaicloud.utils.MyDeviceUtil;
import com.syrora.kangtaicloud.utils.MySnbUtil;
import com.syrora.kangtaicloud.widget.LoadingDialog;
import com.syrora.kangtaicloud.widget.WaveProgressView;
import com.zzwxjc.common.base.BaseFragment2;
import com.zzwxjc.common.baserx.RxBus;
import com.zzwxjc.common.commonutils.ToastUitl;
import com.zzwxjc.common.commonwidget.IosAlertDialog;
import com.zzwxjc.common.utils.NotificationUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The public getters below hand out the last payload built for each presenter upload. Each payload
 * field is assigned right before the matching getP() upload method runs, so the getter returns the
 * batch that triggered that upload.
 */
public class HealthFragment extends BaseFragment2<HealthFragmentPresenter> {
    private static final String TAG = HealthFragment.class.getSimpleName();


    @BindView(R.id.tvDeviceClick)
    TextView tvDeviceClick;
    @BindView(R.id.tvHeartRateMax)
    TextView tvHeartRateMax;
    @BindView(R.id.tvBloodPressure)
    TextView tvBloodPressure;
    @BindView(R.id.tvBloodOxygen)
    TextView tvBloodOxygen;

    @BindView(R.id.tvSleepHour)
    TextView tvSleepHour;
    @BindView(R.id.tvSleepMinute)
    TextView tvSleepMinute;


    @BindView(R.id.tvDevice)
    TextView tvDevice;
    @BindView(R.id.tvCheckUp)
    TextView tvCheckUp;
    @BindView(R.id.ivConnect)
    ImageView ivConnect;
    @BindView(R.id.tvBatteryQuality)
    TextView tvBatteryQuality;
    @BindView(R.id.tvUpdataTime)
    TextView tvUpdataTime;

    @BindView(R.id.tvTodayStep)
    TextView tvTodayStep;

    @BindView(R.id.wavePv)
    WaveProgressView wavePv;

    @BindView(R.id.tvBloodSetting)
    TextView tvBloodSetting;
    /**
     * Request code shared by both requestPermissions calls and checked in
     * onRequestPermissionsResult to recognise their answers.
     */
    private static final int REQUEST_PERMISSIONS = 136;

    /**
     * Hawk keys for the last real-time reading of each kind. Heart rate and oxygen are stored as
     * int and pressure as a BloodPressureValue object, and the load methods cast back to exactly
     * those types.
     */
    private static final String LastestBloodPressureDataKey = "LastestBloodPressureDataKey";
    private static final String LastestHeartRateDataKey = "LastestHeartRateDataKey";
    private static final String LastestBloodOxygenDataKey = "LastestBloodOxygenDataKey";
    
    private LoadingDialog loadingDialog;

    /**
     * Empty until getUserData succeeds. updateDeviceConnectState, startScanDevice and the
     * Bluetooth receiver treat an empty MAC as "no band bound yet".
     */
    private String saveDeviceName = "";
    private String saveDeviceMac = "";
    /**
     * Set true by any real-time heart-rate, pressure or oxygen reading. Cleared by onFailed and by
     * the connection timeout message.
     */
    private boolean isCheckUpSuccess = false;
    private boolean isCheckUpING = false;
    /**
     * True only from onConnected until the next onDisconnected or onFailed; connect also resets
     * it. The check-up button uses it to choose between opening the inspection page and
     * reconnecting.
     */
    private boolean isConnectSuccess = false;
    //90 秒检测超时
    private final int CHECKUP_TIMEOUT = 90000;

    public String getSaveDeviceName() {
        return saveDeviceName;
    }

    public String getSaveDeviceMac() {
        return saveDeviceMac;
    }

    /**
     * Creates the fragment with an empty argument bundle; no argument is read back.
     */
    public static HealthFragment newInstance() {
        Bundle args = new Bundle();
        HealthFragment fragment = new HealthFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Probes the band SDK by calling isConnected and treats any exception as an SDK that failed to
     * initialise. In that case it shows a dialog that cannot be cancelled and whose only button
     * finishes the host activity. It returns false so initData and onResume stop before touching
     * the SDK again.
     */
    private boolean checkIsInit(){
        boolean isInit;
        try {
             SNBLEManager.getInstance().isConnected();
            isInit = true;
        }catch (Exception e) {
            isInit = false;
        }
        if (!isInit){
            new IosAlertDialog(context).builder().setGone()
                    .setTitle("提示").setMsg("手环sdk初始化失败，请退出重试！").setCancelable(false)
                    .setPositiveButton("关闭应用", v -> {
                        getActivity().finish();
                    })
                    .show();
        }
        return isInit;
    }
    
    /**
     * The SDK check must come first, because every later step calls SNBLEManager. The RxBus
     * subscriptions are registered through mRxManager, which keeps them tied to this fragment.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        NotificationUtil.checkNotificationOpenPage(getContext());

        if (!checkIsInit()){
            return;
        }
        getP().getHealthIndex();
        // Publishes this fragment's listener so connections started from MyApplication report back
        // here; onDestroy withdraws it.
        MyApplication.connectListener=connectListener;
        mRxManager.on("UPDATE_LOGIN_INFO", o -> getP().getHealthIndex());
        mRxManager.on("UPDATE_DEVICE_CONNECT_STATE2", o -> updateDeviceConnectState());
        // Reloads user data only while the band is disconnected, because that reload is what
        // triggers a reconnect. SDK exceptions are swallowed so the profile check and the data
        // request below still run.
        mRxManager.on("OPEN_HEALTH_FRAGMENT", o -> {
            try {
                if(!SNBLEManager.getInstance().isConnected()){
                    getUserData();
                }
            }catch (Exception e){

            }

             checkHaveOverInfo();
             //主动向手环要数据
              getRealTimeDeviceData();
        });
        mRxManager.on("GET_NEW_TEST_DATA", o -> getP().getHealthIndex());

    }
    /**
     * Returns false, and offers a route to the profile page, when the user's profile is
     * incomplete. gotoScanDevice stops at this check, so no scan or connect happens without a
     * complete profile.
     */
    private boolean checkHaveOverInfo(){
        if (!DataManager.getUserData().resultData.haveOverInfo()){
            new IosAlertDialog(context).builder().setGone().setTitle("完善信息").setMsg("完善个人信息后，才能使用健康功能")
                    .setPositiveButton("前往完善", v -> RouteUtil.openMySetting2()).show();
            return false;
        }
        return true;
    }
    @Override
    public HealthFragmentPresenter newP() {
        return new HealthFragmentPresenter();
    }

    @OnClick({R.id.img_setting,//打开设置
            R.id.llSleep,//打开睡眠
            R.id.llStep,//打开运动
            R.id.llHeartRate,//打开心率
            R.id.llBloodOxygen,//打开血氧
            R.id.llBloodPressure,//打开血压
            R.id.tvCheckUp,//重新连接
            R.id.tvDeviceClick,//前往购买
            R.id.tvDevice,//设备连接状态
            R.id.tvBloodSetting,//健康提醒
            R.id.llBloodSetting,//健康提醒
    })

    public void clickMethod(View view) {
        // The sleep and step pages require a live band connection. Heart rate, oxygen and pressure
        // open the inspection page regardless, passing index 0, 2 and 1 respectively.
        switch (view.getId()) {
            case R.id.img_setting://打开设置
                RouteUtil.openDeviceSetting();
                break;
            case R.id.llSleep://打开睡眠
                if(!SNBLEManager.getInstance().isConnected()){
                    ToastUitl.showShort("请先连接手环");
                    return;
                }
                RouteUtil.openSleepRocerdPage();
                break;
            case R.id.llStep://打开运动
                if(!SNBLEManager.getInstance().isConnected()){
                    ToastUitl.showShort("请先连接手环");
                    return;
                }
                RouteUtil.openStepNumberActivity();
                break;
            case R.id.llHeartRate://打开心率
                RouteUtil.openInspectPage(0);
                break;
            case R.id.llBloodOxygen://打开血氧
                RouteUtil.openInspectPage(2);
                break;
            case R.id.llBloodPressure://打开血压
                RouteUtil.openInspectPage(1);
                break;
            // When connected this button opens the inspection page. Otherwise it shows the loading
            // dialog under the same condition in which startScanDevice calls connect: Bluetooth on
            // and a saved MAC.
            case R.id.tvCheckUp://重新连接
                if (isConnectSuccess) {
                    RouteUtil.openInspectPage(0);
                } else {
                        if(SNBLEManager.getInstance().isBluetoothEnable()&&!CommonUtil.isEmpty(getSaveDeviceMac())  ){
                            loadingDialog.show();
                        }
                    gotoScanDevice();
                }
                break;

            case R.id.tvDeviceClick://前往购买
                // Acts only when the label contains the purchase text. When a band is bound,
                // updateDeviceConnectState puts the device name here instead, so a tap does
                // nothing.
                if (tvDeviceClick.getText().toString().contains("购买")){
                    RouteUtil.openBuyBracelets();
                }
                break;
            case R.id.tvDevice://设备连接状态
                // Reacts only while the label holds the disconnected text that
                // updateDeviceConnectState sets.
                if("未连接".equals(tvDevice.getText().toString())){
                    gotoScanDevice();

                }
                break;
            case R.id.tvBloodSetting://健康提醒
            case R.id.llBloodSetting://健康提醒
                RouteUtil.openHealthNoticePage();

                break;
        }
    }


    // 根据电量设置波浪颜色和进度
    private void setWavePvData(int percent) {
        // Clamps the battery level to 0..100 first, so for example 120 is drawn as 100. Then 85
        // picks the z7 colour, 20 picks z8 and 50 picks z9.
        if (percent < 0) {
            percent = 0;
        } else if (percent > 100) {
            percent = 100;
        }

        if (percent >= 80) {
            wavePv.setWaveColor(getResources().getColor(R.color.smart_band_color_z7));

        } else if (percent <= 20) {
            wavePv.setWaveColor(getResources().getColor(R.color.smart_band_color_z8));
        } else if (percent > 20 && percent < 80) {
            wavePv.setWaveColor(getResources().getColor(R.color.smart_band_color_z9));
        }
        wavePv.setCurrent(percent);
    }

    /**
     * 更新设备连接信息
     */
    private void updateDeviceConnectState() {
        // Chooses one of three layouts: connected; disconnected with no saved MAC (bind and buy
        // prompt); or disconnected with a saved MAC (reconnect prompt showing the device name).
        // Both disconnected layouts also blank the readings through updateUnConnectUI.
        final String deviceName = getSaveDeviceName();
        String deviceMac = getSaveDeviceMac();

            if (SNBLEManager.getInstance().isConnected()){
                //如果当前设备是连接的
                tvDevice.setTextColor(Color.parseColor("#ffffff"));
                tvDevice.setText(getSaveDeviceName());
                tvCheckUp.setText("一键体检");
                tvCheckUp.setBackgroundResource(R.drawable.smart_band_bg_check_up);
                tvDeviceClick.setVisibility(View.GONE);
                tvBloodSetting.setVisibility(View.VISIBLE);

                // resultData is null until showIndexData runs, so the last check-up time appears
                // only after the server index has loaded.
                if(resultData!=null){
                    tvUpdataTime.setText(  "上次体检时间：" + resultData.getUpdateTime());
                }
            }else {

                //未连接设备更新数据
                updateUnConnectUI();
                tvDevice.setTextColor(Color.parseColor("#3FD7AF"));
                tvDevice.setText("未连接");

                if (TextUtils.isEmpty(deviceMac)) {//如果还未有绑定的设备
                    tvBloodSetting.setVisibility(View.GONE);
                    tvCheckUp.setText("绑定手环");
                    tvCheckUp.setBackgroundResource(R.drawable.smart_band_bg_uncheck_up);
                    tvUpdataTime.setText(  "请先绑定手环，如没有手环可 "  );

                    tvDeviceClick.setVisibility(View.VISIBLE);
                    tvDeviceClick.setText("前往购买");
                }else {//绑定过了
                    tvCheckUp.setText("重新连接");
                    tvCheckUp.setBackgroundResource(R.drawable.smart_band_bg_check_up);
                    tvUpdataTime.setText(  "您已经绑定手环 "  );
                    tvDeviceClick.setVisibility(View.VISIBLE);
                    tvBloodSetting.setVisibility(View.VISIBLE);
                    tvDeviceClick.setText(deviceName);
                }
            }
    }

    /**
     * The loading dialog must exist before any connect callback runs, because those callbacks
     * dismiss it without a null check. Registering the receivers and calling getUserData here can
     * start a connection while the view is still being created.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        loadingDialog = new LoadingDialog.Builder(context)
                .setMessage("设备连接中...")
                .create();
        registerReceiver();

        getUserData();
        return view;
    }

    /**
     * On a valid response it stores the MAC and name, connects automatically when Bluetooth is on
     * and a MAC exists, and then refreshes the UI. That refresh runs before the connection
     * completes, so it shows the disconnected layout until onConnected redraws it. Failures are
     * ignored and leave the previous MAC and name in place.
     */
    private void getUserData() {
        DataManager.getUserBean(this, new ApiSubscriber<LoginBean>() {
            @Override
            public void onNext(LoginBean baseEntity) {
                if (baseEntity != null && baseEntity.resultStatus && baseEntity.resultData != null) {
                    saveDeviceMac = baseEntity.resultData.getBluetoothMac();
                    saveDeviceName =  baseEntity.resultData.getBluetoothName();
                    final String mac = getSaveDeviceMac();
                        if (SNBLEManager.getInstance().isBluetoothEnable()&&!CommonUtil.isEmpty(mac)  ){
                            connect(mac);
                        }
                    updateDeviceConnectState();
                }
            }

            @Override
            protected void onFail(NetError error) {
            }
        });
    }

    /**
     * Listens for system Bluetooth state changes. When Bluetooth turns on, it reconnects to the
     * saved MAC if there is one. Without a MAC it asks for coarse location, or, if that is already
     * granted, goes through startScanDevice, which opens the device list page. When Bluetooth
     * turns off it only refreshes the UI.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                Log.e(TAG, "state" + state);
                if (state == BluetoothAdapter.STATE_ON) {
                    //蓝牙打开了，连接已绑定的设备或搜索附近设备
                    final String mac = getSaveDeviceMac();
                    if(CommonUtil.isEmpty(mac)){
                        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            // The result is handled in onRequestPermissionsResult.
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_PERMISSIONS);
                        } else {
                            startScanDevice();
                        }
                    }else {
                        connect(mac);
                    }
                } else if (state == BluetoothAdapter.STATE_OFF) {
                    //就是在某一时间点蓝牙断开了
                    updateDeviceConnectState();
                }
            }
        }
    };
    /**
     * Handles in-app local broadcasts that announce a new cached reading, matching action names
     * regardless of case. Each branch reloads only the matching Hawk value. The activity check is
     * needed because the show methods post their work through getActivity().
     */
    private BroadcastReceiver dataChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("heartRateDataChanged".equalsIgnoreCase(action)) {
                if(getActivity() != null){
                    loadLastestHeartRateData();
                }
            } else if ("bloodPressureDataChanged".equalsIgnoreCase(action)) {
                if(getActivity() != null){
                    loadLastestBloodPressureData();
                }
            } else if ("bloodOxygenDataChanged".equalsIgnoreCase(action)) {
                if(getActivity() != null){
                    loadLastestBloodOxygenData();
                }
            }
        }
    };

    /**
     * 注册蓝牙状态广播和数据变化广播
     */
    private void registerReceiver() {
        //注册蓝牙状态广播
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // This receiver is registered on the host activity rather than on the fragment, so it must
        // be removed in unRegisterBluetoothStateReceiver.
        getActivity().registerReceiver(receiver, filter);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("heartRateDataChanged");
        intentFilter.addAction("bloodPressureDataChanged");
        intentFilter.addAction("bloodOxygenDataChanged");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(dataChangeReceiver, intentFilter);
    }


    /**
     * Nulls each receiver after unregistering it, so a second call does nothing. Without that
     * guard, Android's unregisterReceiver would throw IllegalArgumentException for a receiver that
     * is no longer registered.
     */
    public void unRegisterBluetoothStateReceiver() {
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
            receiver = null;
        }
        if (dataChangeReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(dataChangeReceiver);
            dataChangeReceiver = null;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first permission and result are inspected. A grant continues the scan, and a
        // denial, or an interrupted request with empty arrays, only shows a toast.
        if (requestCode == REQUEST_PERMISSIONS) {
            if (grantResults.length > 0 && permissions[0].equals(Manifest.permission.ACCESS_COARSE_LOCATION) &&
                     grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                startScanDevice();
            } else {
                if (getActivity() != null) {
                    CommonUtil.showToast(getActivity().getApplicationContext(), getString(R.string.smart_band_need_location_permission));
                }
            }
        }
    }

    /**
     * 访问搜索指定设备页面，未配配对
     */
    private void gotoScanDevice() {
        // Checks run in this order: complete profile, BLE support, Bluetooth enabled (otherwise a
        // dialog), then coarse location permission. Only when all of them pass is startScanDevice
        // called.
        if (!checkHaveOverInfo()){
            return;
        }
        if (!SNBLEManager.getInstance().isBluetoothSupportBLE()) {//不支持蓝牙
            CommonUtil.showToast(getActivity().getApplicationContext(), getString(R.string.smart_band_not_support_ble));
        } else {
            if (!SNBLEManager.getInstance().isBluetoothEnable()) {
                KTDialogUtil.showDialogLanYa(context );
            } else {
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    //用户之前拒绝并勾选了不再提示
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        //弹框 跳转到应用权限详情界面
                        new IosAlertDialog(context).builder().setGone()
                                .setTitle("检测到权限被禁止").setMsg("使用蓝牙搜索附近设备需要使用位置权限\n请在设置中打开后继续")
                                .setNegativeButton("取消", R.color.black, null)
                                .setPositiveButton("确定", v -> {
                                    //跳转到应用详情界面
                                    Uri packageURI = Uri.parse("package:" + getActivity().getApplication().getPackageName());
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                            packageURI);
                                    startActivity(intent);
                                })
                                .show();
                    }
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_PERMISSIONS);
                } else {
                    //搜索附近设备


                      startScanDevice();

                }

            }
        }
    }

    /**
     * 搜索设备
     */
    private void startScanDevice() {

        // Reconnects to the saved band when Bluetooth is on and a MAC exists. Otherwise it opens
        // the device list page so the user can pick a band.
        final String mac = getSaveDeviceMac();
        if(SNBLEManager.getInstance().isBluetoothEnable()&&!CommonUtil.isEmpty(mac)  ){
            connect(mac);
        }else {
            RouteUtil.openDevicesListPage();
        }
    }

    /**
     * 连接设备
     *
     */
    private void connect(String mac) {
        // Fine location is requested through RxPermissions every time, and the connection starts
        // only after it is granted. Any existing link is dropped and any running scan stopped
        // first, with scan errors ignored. A 30 second timeout (message 2) is then queued, and
        // onConnected, onDisconnected and onFailed remove it.
        getRxPermissions().request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(aBoolean -> {
            if (aBoolean) {
                isConnectIng = true;
                if (SNBLEManager.getInstance().isConnected()) {
                    SNBLEManager.getInstance().disconnect();
                  }
                try {
                    SNBLEScanner.stopScan();
                }catch (Exception e){

                }
                handler.sendEmptyMessageDelayed(2, 30000);

                isConnectSuccess=false;


                SNBLEManager.getInstance().connect(mac, connectListener);
            } else {
                ToastUitl.showShort("定位权限被拒绝");
            }
        });


    }




    /**
     * onFailed and the message-2 timeout show a failure toast only while this is true. A failure
     * reported after another callback has already cleared it therefore stays silent.
     */
    boolean isConnectIng = false;

    /**
     * Shared with MyApplication from initData until onDestroy, so connection callbacks can come
     * from connections started outside this fragment. Every callback clears isConnectIng.
     */
    public OnDeviceConnectListener connectListener = new OnDeviceConnectListener() {
        // The timeout is cancelled first. The data and event listeners are then set before
        // getDeviceInfo sends commands, so the band's answers reach onDeviceDataReceiveListener.
        // After the UI refresh the presenter starts uploading and syncing, cached readings are
        // shown, the server index is reloaded, and the periodic heart-rate timer starts.
        @Override
        public void onConnected() {
            isConnectSuccess = true;
            if(handler != null){
                handler.removeCallbacksAndMessages(null);
            }

            setOnDeviceDataReceiveListener();
            Log.e(TAG, "onConnected");

            loadingDialog.dismiss();
            if (getActivity() != null) {
                CommonUtil.showToast(getActivity().getApplicationContext(), getString(R.string.smart_band_connect_success));
            }
            tvDeviceClick.setVisibility(View.GONE);
            //显示电池
            ivConnect.setImageResource(R.mipmap.home_battery_icon_2);
            ivConnect.setVisibility(View.VISIBLE);
            tvBatteryQuality.setText("");
            getDeviceInfo();
            //更新连接设备
            updateDeviceConnectState();

            // This event name differs from UPDATE_DEVICE_CONNECT_STATE2, which is the one this
            // fragment subscribes to, so posting it does not call back into initData's handler.
            RxBus.getInstance().post("UPDATE_DEVICE_CONNECT_STATE", null);
            getP().onTimeUploadHealth();
            getP().syncDeviceData();

            //显示本地保存的最近检测数据
            showLastestData();
            //从服务器拉取

            getP().getHealthIndex();
            //发送消息服务开启
            RxBus.getInstance().post("START_MAIN_SERVICE", null);
            isConnectIng = false;
            startTimer();
        }

        @Override
        public void onNotifyEnable() {
            Log.e(TAG, "onNotifyEnable");
            RxBus.getInstance().post("UPDATE_DEVICE_CONNECT_STATE", null);
            isConnectIng = false;

        }

        // Resets the connection and check-up flags, refreshes the UI into the disconnected layout,
        // stops the presenter's upload, and removes every queued handler message, including a
        // pending timeout.
        @Override
        public void onDisconnected() {
            Log.e(TAG, "onDisconnected");
            isConnectSuccess=false;
            isCheckUpING = false;
            loadingDialog.dismiss();
            updateDeviceConnectState();
            getP().onStopUploadHealth();
            RxBus.getInstance().post("UPDATE_DEVICE_CONNECT_STATE", null);
            if(handler != null){
                handler.removeCallbacksAndMessages(null);
            }
            isConnectIng = false;
           }

        // Clears the same state as onDisconnected and also isCheckUpSuccess. The failure toast
        // appears only for an attempt still marked as in progress.
        @Override
        public void onFailed(int errorCode) {
            Log.e(TAG, "onFailed" + errorCode);
            isConnectSuccess=false;
            isCheckUpSuccess = false;
            isCheckUpING = false;
            if(handler != null){
                handler.removeCallbacksAndMessages(null);
            }
            RxBus.getInstance().post("UPDATE_DEVICE_CONNECT_STATE", null);
            loadingDialog.dismiss();
            if(getActivity() != null){
                if(isConnectIng){
                    CommonUtil.showToast(getActivity().getApplicationContext(), getString(R.string.smart_band_connect_fail) + "");
                }
            }
            updateDeviceConnectState();
            getP().onStopUploadHealth();
            isConnectIng = false;


        }
    };

    boolean haveGetDeviceInfo = false;

    private void setOnDeviceDataReceiveListener() {
        SNBLEManager.getInstance().setOnDeviceDataReceiveListener(onDeviceDataReceiveListener);
        SNBLEManager.getInstance().setOnDeviceEventListener(onDeviceEventListener);
    }

    /**
     * Sends time sync, real-time sport, device info and night-mode settings immediately. The three
     * history requests are chained: sport history is sent from the sleep response and heart-rate
     * history from the sport response. Each step runs whether isSuccess is true or false.
     */
    private void getDeviceInfo() {
        XLog.e("9999获取设备信息");
        haveGetDeviceInfo = false;

        MySnbUtil.mySendCmd(SNCMD.getInstance().setDeviceTime(System.currentTimeMillis()), "setDeviceTime");
        MySnbUtil.mySendCmd(SNCMD.getInstance().getRealTimeSportData(), "getRealTimeSportData");
                MySnbUtil.mySendCmd(SNCMD.getInstance().getDeviceInfo(), "getDeviceInfo");
                MySnbUtil.mySendCmd(SNCMD.getInstance().setDeviceNightModeInfo(true,21,0,9,0),"setDeviceNightModeInfo");
                   MySnbUtil.mySendCmd(SNCMD.getInstance().getHistorySleepData (), new OnDeviceCommStatusListener() {
            @Override
            public void onResponse(boolean isSuccess) {
                MySnbUtil.mySendCmd(SNCMD.getInstance().getHistorySportData (), new OnDeviceCommStatusListener() {
                    @Override
                    public void onResponse(boolean isSuccess) {
                        MySnbUtil.mySendCmd(SNCMD.getInstance().getHistoryHeartRateData(), "getHistoryHeartRateData");
                    }
                }, "getHistorySportData");
            }
        },"getHistorySleepData");

                 }


    /**
     * Maps band events to phone actions; any event ID not listed is ignored. The photo request is
     * only posted on RxBus, for whatever screen is subscribed to
     * SydCameraActivity.START_TAKE_PHOTO.
     */
    OnDeviceEventListener onDeviceEventListener =
            eventId -> {

                switch (eventId) {
                    case 2097152://拍照
                        XLog.e("请求拍照");
                        //打开相机
                        RxBus.getInstance().post(SydCameraActivity.START_TAKE_PHOTO, null);
                        break;
                    case 2097157://挂断电话
                        XLog.e("挂断电话");
                        MyDeviceUtil.endCall(getActivity());
                        break;
                    case 2097158://来电静音
                        XLog.e("来电静音");
                        MyDeviceUtil.modifyingVolume(context,true);
                        break;
                    case 2097161://暂停/播放
                        XLog.e("暂停播放");
                        MyDeviceUtil.playPause(getActivity());
                        break;
                    case 2097168://下一首
                        XLog.e("下一首");

                        MyDeviceUtil.next(getActivity());
                        break;
                    case 2097169://上一首
                        XLog.e("上一首");
                        MyDeviceUtil.previous(getActivity());
                        break;
                }

            };
    /**
     * Dispatches decoded band data by typeId. Unlisted types are ignored. SNDeviceData turns the
     * raw varargs into the matching bean.
     */
    OnDeviceDataReceiveListener onDeviceDataReceiveListener = new OnDeviceDataReceiveListener( ) {
        @Override
        public void onDeviceDataChanged(int typeId, Object... obj) {

            switch (typeId) {
                case 2097160://设备信息
                    haveGetDeviceInfo = true;
                    DeviceInfoBean deviceInfo = SNDeviceData.getDeviceInfoBean(obj);
                    // Shows the battery level followed by the blood-oxygen unit string resource,
                    // and feeds the same level to the wave view.
                    tvBatteryQuality.setText(deviceInfo.getDeviceBatteryLevel() + getString(R.string.smart_band_blood_oxygen_unit));
                    setWavePvData(deviceInfo.getDeviceBatteryLevel());

                    break;

                case 1048576://实时运动数据
                    updateSportUI(View.VISIBLE);
                    SportValue sportValue = SNDeviceData.getSportValue(obj);
                    tvTodayStep.setText("" + sportValue.getStep());

                    // Every value is stored as a string, with distance given the unit "m". The map
                    // is stored through setRealTimeStep before uploadRealTimeStep is called.
                    Map<String, String> realTimeStep = new HashMap<>();
                    realTimeStep.put("stepNumber", "" + sportValue.getStep());
                    realTimeStep.put("calories", "" + sportValue.getCalorie());
                    realTimeStep.put("mileage", "" + sportValue.getDistance());
                    realTimeStep.put("mileageUnit", "m");
                    setRealTimeStep(realTimeStep);
                    getP().uploadRealTimeStep();

                    break;
                case 1048578://历史睡眠数据
                        // Only the last sleep record in the list is used; see calcTodaySleepData.
                        calcTodaySleepData(SNDeviceData.getSleepBean(obj));
                    break;
                case 1048577://历史运动数据
                    Log.e(TAG, "EVENT_HISTORY_SPORT_DATA");
                        saveSportData(SNDeviceData.getSportBean(obj));
                    break;
                case 1048579://历史心率数据
                        saveHistoryHeartRate(SNDeviceData.getHeartRateBean(obj));
                    break;
                case 2097154://实时心率
                    HeartRateValue heartRateValue = SNDeviceData.getHeartRateValue(obj);
                    XLog.e("收到数据了 - 心率检测" + heartRateValue.getHeartRate());

                    // Each real-time reading first switches its measurement off on the band, then
                    // marks the check-up successful and clears all queued handler messages. It
                    // then shows the value, caches it in Hawk and posts it on RxBus for other
                    // screens. The heart rate is also handed to the presenter; pressure and oxygen
                    // are not.
                    MySnbUtil.mySendCmd(SNCMD.getInstance().setHeartRateStatus(false), "setHeartRateStatus false");
                    isCheckUpSuccess = true;
                    isCheckUpING = false;
                    handler.removeCallbacksAndMessages(null);
                    showHeartRateData(heartRateValue.getHeartRate());
                    saveLastestHeartRateData(heartRateValue.getHeartRate());
                    getP().setHeartRateData(heartRateValue.getHeartRate()+"");
                    RxBus.getInstance().post("GET_TEST_RESULT_HEART_RATE", heartRateValue);

                    break;
                case 2097156://实时血压
                    BloodPressureValue pressureValue = SNDeviceData.getBloodPressureValue(obj);
                    MySnbUtil.mySendCmd(SNCMD.getInstance().setBloodPressureStatus(false), "setBloodPressureStatus false");
                    isCheckUpSuccess = true;
                    isCheckUpING = false;
                    handler.removeCallbacksAndMessages(null);
                    showBloodPressureData(pressureValue);
                    saveLastestBloodPressureData(pressureValue);

                    RxBus.getInstance().post("GET_TEST_RESULT_BLOOD_PRESSURE", pressureValue);

                    break;
                case 2097155://实时血氧
                    BloodOxygenValue oxygenValue = SNDeviceData.getBloodOxygenValue(obj);
                    MySnbUtil.mySendCmd(SNCMD.getInstance().setBloodOxygenStatus(false), "setBloodOxygenStatus false");
                    isCheckUpSuccess = true;
                    isCheckUpING = false;
                    handler.removeCallbacksAndMessages(null);
                    showBloodOxygenData(oxygenValue.getBloodOxygen());
                    saveLastestBloodOxygenData(oxygenValue.getBloodOxygen());

                    RxBus.getInstance().post("GET_TEST_RESULT_BLOOD_OXYGEN", oxygenValue);

                    break;
            }
        }
    };


    /**
     * Forwards the details of the first record dated today and stops there, so later records for
     * the same day are ignored. An empty list, or one with no record for today, sends nothing.
     */
    private void saveHistoryHeartRate(List<HeartRateBean> heartRateBean) {
        for (HeartRateBean item : heartRateBean) {
            if (DateUtil.equalsToday(item.getDate())) {
                getP().setHistoryHeartRateData(item.heartRateDetails);
                break;
            }

        }


    }


    /**
     * A null or empty list logs a count of 0 and stops. Otherwise only the last element is saved;
     * with three records, index 2 is used.
     */
    private void calcTodaySleepData(List<SleepBean> data) {
        XLog.e("睡眠记录总数：" + (data != null ? data.size() : 0));
        if (data != null && data.size() > 0) {
            SleepBean item = data.get(data.size() - 1);
            saveSleepData(item);
        }
    }


    /**
     * Records without details are skipped. Start time comes from the first detail's begin time and
     * end time from the last detail's end time. Every segment of every detail is flattened in
     * order into status and minutes strings; two details with 2 and 3 segments give 5 entries.
     * sleepBean is set before the upload is triggered.
     */
    private void saveSleepData(SleepBean data) {
        if (data.getSleepDetailsBeans() == null || data.getSleepDetailsBeans().size() == 0) {
            return;
        }
        UploadHealthSleepDataBean item = new UploadHealthSleepDataBean();

        String startTime = data.getSleepDetailsBeans().get(0).getBeginDateTime();
        String endTime = data.getSleepDetailsBeans().get(data.getSleepDetailsBeans().size() - 1).getEndDateTime();

        item.startTime = startTime;
        item.endTime = endTime;


        List<UploadHealthSleepDataBean.SleepData> sleepDatas = new ArrayList<>();
        for (SleepBean.SleepDetailsBean detailsBean : data.getSleepDetailsBeans()) {

            for (SleepBean.SleepDetailsBean.SleepData sleepData :
                    detailsBean.getSleepData()) {
                UploadHealthSleepDataBean.SleepData uploadSleepData = new UploadHealthSleepDataBean.SleepData();
                uploadSleepData.type = sleepData.getStatus() + "";
                uploadSleepData.duration = sleepData.getMinutes() + "";
                sleepDatas.add(uploadSleepData);
            }

        }
        item.sleepList = sleepDatas;

        XLog.e(item.toString());

        setSleepBean(item);

        getP().uploadSleepRecord();

    }

    UploadHealthSleepDataBean sleepBean;

    public UploadHealthSleepDataBean getSleepBean() {

        return sleepBean;
    }

    public void setSleepBean(UploadHealthSleepDataBean sleepBean) {
        this.sleepBean = sleepBean;
    }

    /*
        实时运动数据=>上传
     */
    private Map<String, String> realTimeStep;

    public Map<String, String> getRealTimeStep() {
        return realTimeStep;
    }

    public void setRealTimeStep(Map<String, String> realTimeStep) {
        this.realTimeStep = realTimeStep;
    }


    /*
    运动记录数据=>上传
     */
    private List<Map<String, String>> stepDayList;

    public List<Map<String, String>> getStepDayList() {
        return stepDayList;
    }

    /**
     * Only records dated within the latest week, as judged by MaehExtend.isLatestWeek, are kept.
     * Each record becomes a LinkedHashMap with createDate first, then stepNumber1, stepNumber2 and
     * so on. With 13 step values, stepNumber1 sums values 0 to 5, stepNumber2 sums 6 to 11, and
     * stepNumber3 holds value 12 alone. A record with no steps adds an empty map.
     */
    private void saveSportData(java.util.List<SportBean> data) {
        try {
            List<Map<String, String>> dayList = new ArrayList<>();
            for (SportBean item : data) {
                // 保存运动数据
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date sportDate = dateFormat.parse(item.getDate());
                if (MaehExtend.isLatestWeek(new Date(), sportDate)) {
                    // 上一周内的运动数据，每 6 条合并为一段
                    LinkedHashMap<String, String> dayMap = new LinkedHashMap<>();
                    int j = 0;
                    for (int i = 0; i < item.getSteps().size(); i++) {
                        SportBean.StepBean sportStep = item.getSteps().get(i);
                        if (i == 0) {
                            dayMap.put("createDate", item.getDate());
                        }
                        if (i % 6 == 0) {
                            j++;
                            dayMap.put("stepNumber" + j, "" + sportStep.getValue());
                        } else {
                            String value = dayMap.get("stepNumber" + j);
                            int sportCount = Integer.parseInt(value) + sportStep.getValue();
                            dayMap.put("stepNumber" + j, "" + sportCount);
                        }
                    }
                    dayList.add(dayMap);
                  }
                    }
            stepDayList = dayList;
            getP().uploadSportDayList();

         } catch (ParseException e) {
            e.printStackTrace();
          }

    }


    /**
     * 刷新未连接界面
     */
    private void updateUnConnectUI() {
        updateBloodOxygenUI(View.GONE);
        updateSportUI(View.GONE);
        updateBloodPressureUI(View.GONE);
        updateHeartRateUI(View.GONE);
        updateSleepUI(View.GONE);
        wavePv.setCurrent(0);

        ivConnect.setImageResource(R.mipmap.home_battery_icon_1);
        tvBatteryQuality.setText("");

    }


    /**
     * 设置睡眠显示
     *
     * @param visibility
     */
    private void updateSleepUI(int visibility) {
        // Only View.GONE changes anything, by writing the placeholder text; View.VISIBLE leaves
        // the text for the caller to fill. No view's visibility is changed. The four methods below
        // follow the same rule.
        if ((View.GONE == visibility)) {
            tvSleepHour.setText("-");
            tvSleepMinute.setText("-");
        }
    }

    /**
     * 设置运动显示
     *
     * @param visibility
     */
    private void updateSportUI(int visibility) {
        if ((View.GONE == visibility)) {
            tvTodayStep.setText("--");
        }
    }

    /**
     * 设置心率显示
     *
     * @param visibility
     */
    private void updateHeartRateUI(int visibility) {
        if ((View.GONE == visibility)) {
            tvHeartRateMax.setText("--");
        }
    }

    /**
     * 设置血氧显示
     *
     * @param visibility
     */
    private void updateBloodOxygenUI(int visibility) {
        if ((View.GONE == visibility)) {
            tvBloodOxygen.setText("--");
        }
    }

    /**
     * 设置血压显示
     *
     * @param visibility
     */
    private void updateBloodPressureUI(int visibility) {
        if ((View.GONE == visibility)) {
            tvBloodPressure.setText("--");
        }
    }

    /**
     * Reads the three cached values on a background thread. Each show method switches back to the
     * UI thread through runOnUiThread before touching views.
     */
    private void showLastestData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    loadLastestHeartRateData();
                    loadLastestBloodPressureData();
                    loadLastestBloodOxygenData();
                }
            }
        }).start();
    }

    private HealthIndexBean.ResultData resultData;

    /**
     * Stores the index so updateDeviceConnectState can show the update time. Empty fields become
     * "-". Sleep duration is in minutes: "135" gives 2 hours 15 minutes, and a value that is not a
     * number leaves both parts as "-". The host activity must be MainActivity, otherwise the cast
     * below throws ClassCastException.
     */
    public void showIndexData(HealthIndexBean.ResultData resultData) {
        this.resultData = resultData;

                    if(SNBLEManager.getInstance().isConnected()){
                        tvUpdataTime.setText(  "上次体检时间：" + resultData.getUpdateTime());
                    }

                    String sleepDurationHour = "-";
                    String sleepMinute = "-";
                    try {
                        int hour = Integer.parseInt(resultData.getSleepDuration()) / 60;
                        int minute = Integer.parseInt(resultData.getSleepDuration()) - hour * 60;
                        sleepDurationHour = hour + "";
                        sleepMinute = minute + "";
                    } catch (Exception e) {
                    }


                    String heartRate;
                    if (TextUtils.isEmpty(resultData.getHeartRate())) {
                        heartRate = "-";
                    } else {
                        heartRate = resultData.getHeartRate();
                    }

                    String highBloodPressure;
                    if (TextUtils.isEmpty(resultData.getHighBloodPressure())) {
                        highBloodPressure = "-";
                    } else {
                        highBloodPressure = resultData.getHighBloodPressure();
                    }


                    String lowBloodPressure;
                    if (TextUtils.isEmpty(resultData.getLowBloodPressure())) {
                        lowBloodPressure = "-";
                    } else {
                        lowBloodPressure = resultData.getLowBloodPressure();
                    }
                    String bloodOxygen;
                    if (TextUtils.isEmpty(resultData.getOxygener())) {
                        bloodOxygen = "-";
                    } else {
                        bloodOxygen = resultData.getOxygener();
                    }

                    tvTodayStep.setText("" + resultData.getStepNumber());

                    tvSleepHour.setText("" + sleepDurationHour   );
                    tvSleepMinute.setText("" + sleepMinute );

                    tvHeartRateMax.setText("" + heartRate);
                    // Each half falls back independently, so a missing systolic value with a
                    // diastolic of 80 shows "-/80".
                    tvBloodPressure.setText(highBloodPressure + "/" + lowBloodPressure );
                    tvBloodOxygen.setText("" + bloodOxygen   );


                    updateDeviceConnectState();

                    HomeBean.ResultData.HealthBean healthBean = new HomeBean.ResultData.HealthBean();
                    healthBean.setHeartRate(heartRate);
                    healthBean.setOxygener(bloodOxygen);
                    healthBean.setStepNumber(resultData.getStepNumber());
                    healthBean.setUpdateTime(resultData.getUpdateTime());

                    healthBean.lowBloodPressure=lowBloodPressure;
                    healthBean.highBloodPressure=highBloodPressure;
                    ((MainActivity) getActivity()).showHealth(healthBean);


    }
    
    /**
     * 获取最近一次的心率数据，并显示
     */
    private void loadLastestHeartRateData() {
        // A missing key returns before the cast. Otherwise the stored Integer is unboxed, and
        // showHeartRateData ignores values that are not positive.
        Object data = Hawk.get(LastestHeartRateDataKey);
        if (data == null) return;

        showHeartRateData((int)Hawk.get(LastestHeartRateDataKey));

    }

    private void saveLastestHeartRateData(int heartRate){
        Hawk.put(LastestHeartRateDataKey,heartRate);
    }
    /**
     * Same pattern for pressure: a missing key keeps the current text, and a stored value is cast
     * back to BloodPressureValue.
     */
    private void loadLastestBloodPressureData() {
        Object data = Hawk.get(LastestBloodPressureDataKey);
        if(data == null) {
            return;
        }


        showBloodPressureData((BloodPressureValue)Hawk.get(LastestBloodPressureDataKey));
    }

    private void saveLastestBloodPressureData(BloodPressureValue value){
        Hawk.put(LastestBloodPressureDataKey,value);
    }
    private void loadLastestBloodOxygenData() {
        Object data = Hawk.get(LastestBloodOxygenDataKey);
        if(data == null) {
            return;
        }



        showBloodOxygenData((int)Hawk.get(LastestBloodOxygenDataKey));

    }

    private void saveLastestBloodOxygenData(int bloodOxygen){
        Hawk.put(LastestBloodOxygenDataKey,bloodOxygen);
    }
    /**
     * 显示心率数据
     *
     * @param heartRate
     */
    private void showHeartRateData(final int heartRate) {
        // Readings of 0 or below are dropped, so an empty measurement never replaces the text on
        // screen.
        if(getActivity() != null){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (heartRate > 0) {
                        updateHeartRateUI(View.VISIBLE);
                        tvHeartRateMax.setText("" + heartRate);
                    }
                }
            });
        }
    }
    /**
     * 显示血压数据
     *
     * @param bloodPressureBean
     */
    private void showBloodPressureData(final BloodPressureValue bloodPressureBean) {
        // A null bean is skipped; otherwise the view shows "systolic/diastolic".
        if(getActivity() != null){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (bloodPressureBean != null) {
                        updateBloodPressureUI(View.VISIBLE);
                        tvBloodPressure.setText(bloodPressureBean.getSystolic() + "/" + bloodPressureBean.getDiastolic() );
                    }
                }
            });
        }
    }

    /**
     * 显示血氧数据
     *
     * @param bloodOxygen
     */
    private void showBloodOxygenData(final int bloodOxygen) {
        if(getActivity() != null){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (bloodOxygen > 0) {
                        updateBloodOxygenUI(View.VISIBLE);
                        tvBloodOxygen.setText("" + bloodOxygen );
                    }
                }
            });
        }
    }

    /**
     * Static, so the timer is shared by every instance of this fragment. startTimer cancels any
     * running one, which keeps at most one periodic task alive.
     */
    private static Timer timer = null;
    private static TimerTask task = null;

    /**
     * 每次回到界面主动向手环要最新设备信息和实时运动数据，这样就保证了当手环在外面操作时 该界面可以及时更新
     * 发送命令获取设备信息
     */
    private void getRealTimeDeviceData() {

        if (SNBLEManager.getInstance().isConnected()) {
            MySnbUtil.mySendCmd(SNCMD.getInstance().setDeviceTime(System.currentTimeMillis()), "setDeviceTime");
            MySnbUtil.mySendCmd(SNCMD.getInstance().getDeviceInfo(), "getDeviceInfo");
            MySnbUtil.mySendCmd(SNCMD.getInstance().getRealTimeSportData(), "getRealTimeSportData");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The same SDK probe as initData runs on each resume, before any command is sent.
        if (!checkIsInit()){
            return;
        }
        getRealTimeDeviceData();

    }

    /**
     * The shared listener is cleared only if it is still this instance's, so a newer fragment's
     * listener survives. The handler is nulled after its messages are removed, and the connect
     * callbacks check for null before using it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null)
            ImmersionBar.destroy(this);
        unRegisterBluetoothStateReceiver();
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (MyApplication.connectListener == connectListener) {
            MyApplication.connectListener = null;
        }
        getP().onStopUploadHealth();
    }

    /**
     * 1,800,000 ms, which is 30 minutes between heart-rate history requests.
     */
    private int runTime = 1800000 ;
    /**
     * 开启定时器
     */
    private void startTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timer == null) {
            timer = new Timer();
            task = new TimerTask() {
                @Override
                public void run() {
                    //每30* 60s秒 发送一次请求
                    try {
                        MySnbUtil.mySendCmd(SNCMD.getInstance().getHistoryHeartRateData(), "getHistoryHeartRateData");
                    } catch (Exception e) {
                    }
                }
            };
            timer.schedule(task, 0, runTime);
        }
    }
    /**
     * The timer stops with the view, so no periodic commands are sent while the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopTimer();
    }
    /**
     * 停止定时器
     */
    private void stopTimer() {
        if (timer != null && task != null) {
            task.cancel();
            timer.cancel();
            task = null;
            timer = null;
        }

    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_health;
    }


    /**
     * Created with no Looper argument, so it uses the looper of the thread that constructs the
     * fragment. Message 0 handles check-up timeout and message 2 handles connection timeout; both
     * clear every queued message. For message 2, the dialog, the toast and the UI refresh happen
     * only if no connection was made.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                //体检超时
                if (!isCheckUpSuccess) {
                    isCheckUpING = false;
                    if (getActivity() != null) {
                        loadingDialog.dismiss();
                        CommonUtil.showToast(getActivity().getApplicationContext(), getString(R.string.smart_band_check_up_fail));
                    }
                }
                handler.removeCallbacksAndMessages(null);
            } else if (msg.what == 2) {
                handler.removeCallbacksAndMessages(null);
                //连接设备超时
                isCheckUpSuccess = false;
                isCheckUpSuccess = false;
                if(!isConnectSuccess){
                    if (getActivity() != null) {
                        loadingDialog.dismiss();
                        if(isConnectIng){
                            CommonUtil.showToast(getActivity().getApplicationContext(), "" + getString(R.string.smart_band_connect_fail));
                        }
                    }
                    updateDeviceConnectState();
                }
            }
        }
    };


}
