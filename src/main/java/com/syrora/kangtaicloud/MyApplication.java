/*
 * Sets up process-wide services when the application starts: an image picker, a BLE SDK with its
 * command head, a push service with a message handler, and a queued Bluetooth LE helper. Each step
 * after image picker setup sits in its own catch, so a failure in one does not stop the later
 * ones. The BLE SDK set up here is released again in onTerminate.
 */
package com.syrora.kangtaicloud;

import android.util.Log;

import com.lzy.imagepicker.ImagePicker;
import com.dalvanex.blesdk.encapsulation.ble.SNBLEManager;
import com.dalvanex.blesdk.encapsulation.cmd.SNCMD;
import com.dalvanex.blesdk.interfaces.OnDeviceConnectListener;
import com.qindachang.bluetoothle.BluetoothConfig;
import com.qindachang.bluetoothle.BluetoothLe;
import com.thirtydays.pushservice.PushManager;
import com.syrora.kangtaicloud.app.PushMessageHandler;
import com.syrora.kangtaicloud.utils.MySnbUtil;
import com.zzwxjc.common.baseapp.BaseApplication;

public class MyApplication extends BaseApplication {
    /**
     * Static, so one value is shared across the process; nothing here assigns it, so it stays null
     * until other code sets it.
     */
    public static OnDeviceConnectListener connectListener;

    @Override // com.zzwxjc.common.baseapp.BaseApplication, android.app.Application
    public void onCreate() {
        super.onCreate();
        ImagePicker.initImage();
        try {
            MySnbUtil.wLog("初始化 initSDK");
            // initSDK comes first so that setDebug and setCommandHead act on a set-up instance; if
            // it throws, those two calls are skipped but push and Bluetooth setup still run.
            SNBLEManager.getInstance().initSDK(this, "YOUR_SNBLE_APP_KEY");
            SNBLEManager.getInstance().setDebug(true);
            SNCMD.setCommandHead(5);
        } catch (Exception e) {
        }
        initPushService();
        try {
            // Runs last, after push setup; an exception here is caught, so onCreate still returns
            // normally.
            BluetoothLe.getDefault().init(this, new BluetoothConfig.Builder().enableQueueInterval(true).setQueueIntervalTime(-1).build());
        } catch (Exception e) {
        }
    }

    @Override // android.app.Application
    public void onTerminate() {
        super.onTerminate();
        MySnbUtil.wLog("releaseSDK");
        // Pairs with the initSDK call in onCreate.
        SNBLEManager.getInstance().releaseSDK();
    }

    private void initPushService() {
        try {
            // The listener only logs each new token; pushType is ignored and the token is not
            // kept.
            PushManager.init(this, new PushManager.PushTokenListener() {
                @Override // com.thirtydays.pushservice.PushManager.PushTokenListener
                public void onPushTokenChanged(int pushType, String token) {
                    Log.e("devtag", "token" + token);
                }
            });
            PushManager.getInstance().setDebug(false);
            // Registers PushMessageHandler, so its callbacks handle messages from this push
            // service.
            PushManager.getInstance().setMessageHandler(new PushMessageHandler());
        } catch (Throwable e) {
        }
    }

    @Override // com.zzwxjc.common.baseapp.BaseApplication
    public String setBugLyAppId() {
        return "YOUR_BUGLY_APP_ID";
    }
}
