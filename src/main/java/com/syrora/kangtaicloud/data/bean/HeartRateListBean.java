/*
 * Wraps a list of heart-rate readings, each a String rate, an int status and a creation-time
 * String.
 */
package com.syrora.kangtaicloud.data.bean;

import java.util.List;

public class HeartRateListBean extends BaseBean {

    public static class ResultData {
        /**
         * 心率
         */
        private String heartRate;
        /**
         * 心率状态
         */
        private int heartRateStatus;
        /**
         * 创建时间
         */
        private String createTime;

        public String getHeartRate() {
            return heartRate;
        }

        public void setHeartRate(String heartRate) {
            this.heartRate = heartRate;
        }

        /**
         * Status is an int, so an unset status reads as 0 and cannot be told apart from one
         * explicitly set to 0.
         */
        public int getHeartRateStatus() {
            return heartRateStatus;
        }

        public void setHeartRateStatus(int heartRateStatus) {
            this.heartRateStatus = heartRateStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }


    }

    /**
     * Null until assigned and may be empty; one element per reading.
     */
    public List<ResultData> resultData;
}
