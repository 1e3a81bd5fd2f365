// Stand-in for the BLE band SDK (simulated band): a measured blood oxygen (%).
package com.dalvanex.blesdk.decode.entity.health;

public class BloodOxygenValue {
    private final int bloodOxygen;

    public BloodOxygenValue(int bloodOxygen) {
        this.bloodOxygen = bloodOxygen;
    }

    public int getBloodOxygen() {
        return bloodOxygen;
    }
}
