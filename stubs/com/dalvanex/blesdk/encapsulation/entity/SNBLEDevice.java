// Stand-in for the BLE band SDK (simulated band): a band that can be found and connected.
package com.dalvanex.blesdk.encapsulation.entity;

public class SNBLEDevice {
    public String mDeviceName;
    public String mDeviceAddress;

    public SNBLEDevice(String name, String address) {
        mDeviceName = name;
        mDeviceAddress = address;
    }
}
