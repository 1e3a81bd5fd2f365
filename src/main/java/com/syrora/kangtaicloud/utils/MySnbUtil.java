package com.syrora.kangtaicloud.utils;

import android.util.Log;

import com.dalvanex.blesdk.encapsulation.ble.SNBLEManager;
import com.dalvanex.blesdk.interfaces.OnDeviceCommStatusListener;
import com.dalvanex.blesdk.util.LogRecorder;

/**
 * Band helpers: every command goes through here so that it is logged (logcat and the SDK log
 * file) under the name the caller gives.
 */
public class MySnbUtil {

    private static final String TAG = "MySnbUtil";

    public static void mySendCmd(byte[] cmd, String name) {
        wLog("发送指令 " + name);
        SNBLEManager.getInstance().sendCMD(cmd);
    }

    public static void mySendCmd(byte[] cmd, OnDeviceCommStatusListener listener, String name) {
        wLog("发送指令 " + name);
        SNBLEManager.getInstance().sendCMD(cmd, listener);
    }

    public static void wLog(String msg) {
        Log.d(TAG, msg);
        LogRecorder.addLog(msg);
    }
}
