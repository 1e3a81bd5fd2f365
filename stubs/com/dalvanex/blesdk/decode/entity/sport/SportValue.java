// Stand-in for the BLE band SDK (simulated band): today's running totals.
package com.dalvanex.blesdk.decode.entity.sport;

public class SportValue {
    private final int step;
    private final int distance;
    private final int calorie;

    /** @param distance metres */
    public SportValue(int step, int distance, int calorie) {
        this.step = step;
        this.distance = distance;
        this.calorie = calorie;
    }

    public int getStep() {
        return step;
    }

    public int getDistance() {
        return distance;
    }

    public int getCalorie() {
        return calorie;
    }
}
