// Stand-in for the BLE band SDK (simulated band): the manager the app talks to; the band behind it is SimulatedBand.
package com.dalvanex.blesdk.encapsulation.ble;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.dalvanex.SdkConfig;
import com.dalvanex.blesdk.encapsulation.entity.SNBLEDevice;
import com.dalvanex.blesdk.encapsulation.service.SNBLEService;
import com.dalvanex.blesdk.interfaces.OnDeviceCommStatusListener;
import com.dalvanex.blesdk.interfaces.OnDeviceConnectListener;
import com.dalvanex.blesdk.interfaces.OnDeviceDataReceiveListener;
import com.dalvanex.blesdk.interfaces.OnDeviceEventListener;
import com.dalvanex.blesdk.util.LogRecorder;

import java.io.File;

/** Every callback runs on the main looper. */
public class SNBLEManager {
    private static final SNBLEManager INSTANCE = new SNBLEManager();

    private Context context;
    private boolean debug;
    private volatile SNBLEDevice connected;
    private OnDeviceConnectListener connectListener;
    private OnDeviceDataReceiveListener dataListener;
    private OnDeviceEventListener eventListener;

    public static SNBLEManager getInstance() {
        return INSTANCE;
    }

    /** Starts from no connection and no listeners, like a fresh process. */
    public void initSDK(Context context, String appKey) {
        this.context = context.getApplicationContext();
        connected = null;
        connectListener = null;
        dataListener = null;
        eventListener = null;
        SdkConfig.logDir = new File(context.getExternalFilesDir(null), "snble_log");
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void releaseSDK() {
        disconnect();
        context = null;
        connectListener = null;
        dataListener = null;
        eventListener = null;
    }

    private Context context() {
        if (context == null) {
            throw new IllegalStateException("SNBLEManager.initSDK was not called");
        }
        return context;
    }

    public boolean isConnected() {
        context();
        return connected != null;
    }

    public boolean isBluetoothEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public boolean isBluetoothSupportBLE() {
        return context().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public void restartBLEService(Context context) {
        context.startService(new Intent(context, SNBLEService.class));
    }

    /** Connects to a band of SimulatedBand.devices; an unknown address (or Bluetooth off) fails with 133. */
    public void connect(String mac, final OnDeviceConnectListener listener) {
        context();
        connectListener = listener;
        final SNBLEDevice device = isBluetoothEnable() ? SimulatedBand.find(mac) : null;
        post(() -> {
            if (device == null) {
                if (listener != null) listener.onFailed(133);
                return;
            }
            connected = device;
            if (listener != null) {
                listener.onConnected();
                listener.onNotifyEnable();
            }
        });
    }

    public void disconnect() {
        if (connected == null) {
            return;
        }
        connected = null;
        final OnDeviceConnectListener listener = connectListener;
        if (listener != null) {
            post(listener::onDisconnected);
        }
    }

    public void setOnDeviceDataReceiveListener(OnDeviceDataReceiveListener listener) {
        dataListener = listener;
    }

    public void setOnDeviceEventListener(OnDeviceEventListener listener) {
        eventListener = listener;
    }

    public void sendCMD(byte[] cmd) {
        sendCMD(cmd, null);
    }

    /** Hands the packet to the connected band; the listener hears whether it was delivered. */
    public void sendCMD(byte[] cmd, final OnDeviceCommStatusListener listener) {
        final boolean sent = isConnected();
        if (sent) {
            SimulatedBand.Command command = SimulatedBand.receive(cmd);
            if (debug) {
                LogRecorder.addLog("send " + command);
            }
        }
        if (listener != null) {
            post(() -> listener.onResponse(sent));
        }
    }

    void answer(final int typeId, final Object data) {
        post(() -> {
            if (dataListener != null) dataListener.onDeviceDataChanged(typeId, data);
        });
    }

    void event(final int eventId) {
        post(() -> {
            if (eventListener != null) eventListener.onDeviceEvent(eventId);
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
