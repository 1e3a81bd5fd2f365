// Stand-in for the BLE band SDK (simulated band): whether a command reached the band.
package com.dalvanex.blesdk.interfaces;

public interface OnDeviceCommStatusListener {
    void onResponse(boolean isSuccess);
}
