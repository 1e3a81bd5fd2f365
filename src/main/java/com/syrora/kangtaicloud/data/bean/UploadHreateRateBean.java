/*
 * Carries heartRateList, a list of date and heartRate String pairs; each detail declares only a
 * two-argument constructor, so both values are supplied together.
 */
package com.syrora.kangtaicloud.data.bean;

import java.util.List;

public class UploadHreateRateBean {
    public static class UploadHreateRateDetail {
        public String date;
        public String heartRate;

        public UploadHreateRateDetail(String date, String heartRate) {
            this.date = date;
            this.heartRate = heartRate;
        }
    }

    public List<UploadHreateRateDetail> heartRateList;
}
