// Stand-in for the BLE band SDK (simulated band): button events raised on the band.
package com.dalvanex.blesdk.interfaces;

public interface OnDeviceEventListener {
    void onDeviceEvent(int eventId);
}
