// Stand-in for the BLE band SDK (simulated band): data the band sends, read with SNDeviceData.
package com.dalvanex.blesdk.interfaces;

public interface OnDeviceDataReceiveListener {
    void onDeviceDataChanged(int typeId, Object... obj);
}
