// Stand-in for the BLE band SDK (simulated band): one day of stored steps.
package com.dalvanex.blesdk.decode.entity.sport;

import java.util.List;

public class SportBean {
    private final String date;
    private final List<StepBean> steps;

    /** @param date yyyy-MM-dd; steps: one entry per stored interval of the day */
    public SportBean(String date, List<StepBean> steps) {
        this.date = date;
        this.steps = steps;
    }

    public String getDate() {
        return date;
    }

    public List<StepBean> getSteps() {
        return steps;
    }

    public static class StepBean {
        private final int value;

        public StepBean(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
