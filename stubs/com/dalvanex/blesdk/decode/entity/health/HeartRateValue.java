// Stand-in for the BLE band SDK (simulated band): a measured heart rate.
package com.dalvanex.blesdk.decode.entity.health;

public class HeartRateValue {
    private final int heartRate;

    public HeartRateValue(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getHeartRate() {
        return heartRate;
    }
}
