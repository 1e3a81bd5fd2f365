// Stand-in for the BLE band SDK (simulated band): connection callbacks, called on the main looper.
package com.dalvanex.blesdk.interfaces;

public interface OnDeviceConnectListener {
    void onConnected();

    void onNotifyEnable();

    void onDisconnected();

    void onFailed(int errorCode);
}
