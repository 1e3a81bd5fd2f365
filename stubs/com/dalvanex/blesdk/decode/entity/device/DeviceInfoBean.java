// Stand-in for the BLE band SDK (simulated band): device info the band reports.
package com.dalvanex.blesdk.decode.entity.device;

public class DeviceInfoBean {
    private final int deviceBatteryLevel;

    public DeviceInfoBean(int deviceBatteryLevel) {
        this.deviceBatteryLevel = deviceBatteryLevel;
    }

    public int getDeviceBatteryLevel() {
        return deviceBatteryLevel;
    }
}
