/*
 * Wraps a list of blood-pressure readings, each holding the low and high values as Strings, a
 * creation-time String and a separate int status for each of the two values. The nested ResultData
 * exposes these through plain accessors only.
 */
package com.syrora.kangtaicloud.data.bean;

import java.util.List;

public class BloodPressurlListData extends BaseBean {

    public static class ResultData {
        /**
         * 低压
         */
        private String lowBloodPressure;
        /**
         * 高压
         */
        private String highBloodPressure;
        /**
         * 创建时间
         */
        private String createTime;
        /**
         * 低压状态
         */
        private int lowBloodPressureStatus;
        /**
         * 高压状态
         */
        private int highBloodPressureStatus;

        public String getLowBloodPressure() {
            return lowBloodPressure;
        }

        public void setLowBloodPressure(String lowBloodPressure) {
            this.lowBloodPressure = lowBloodPressure;
        }

        public String getHighBloodPressure() {
            return highBloodPressure;
        }

        public void setHighBloodPressure(String highBloodPressure) {
            this.highBloodPressure = highBloodPressure;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * Both status fields are ints, so an unset status reads as 0; the low and high statuses
         * are stored independently of each other and of the pressure values.
         */
        public int getLowBloodPressureStatus() {
            return lowBloodPressureStatus;
        }

        public void setLowBloodPressureStatus(int lowBloodPressureStatus) {
            this.lowBloodPressureStatus = lowBloodPressureStatus;
        }

        public int getHighBloodPressureStatus() {
            return highBloodPressureStatus;
        }

        public void setHighBloodPressureStatus(int highBloodPressureStatus) {
            this.highBloodPressureStatus = highBloodPressureStatus;
        }
    }

    /**
     * Null until assigned and may be empty; each element is one reading.
     */
    public List<ResultData> resultData;
}
