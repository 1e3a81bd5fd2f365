// Stand-in for the BLE band SDK (simulated band): a measured blood pressure (mmHg).
package com.dalvanex.blesdk.decode.entity.health;

public class BloodPressureValue {
    private final int systolic;
    private final int diastolic;

    public BloodPressureValue(int systolic, int diastolic) {
        this.systolic = systolic;
        this.diastolic = diastolic;
    }

    public int getSystolic() {
        return systolic;
    }

    public int getDiastolic() {
        return diastolic;
    }
}
