// Stand-in for the BLE band SDK (simulated band): one day of stored heart rates.
package com.dalvanex.blesdk.decode.entity.health;

import java.util.List;

public class HeartRateBean {
    private final String date;
    public List<HeartRateDetailsBean> heartRateDetails;

    /** @param date yyyy-MM-dd */
    public HeartRateBean(String date, List<HeartRateDetailsBean> heartRateDetails) {
        this.date = date;
        this.heartRateDetails = heartRateDetails;
    }

    public String getDate() {
        return date;
    }

    public static class HeartRateDetailsBean {
        public String dateTime;
        public int value;

        public HeartRateDetailsBean(String dateTime, int value) {
            this.dateTime = dateTime;
            this.value = value;
        }
    }
}
