/*
 * Holds one health-index snapshot: step count, heart rate, blood oxygen, sleep duration, high and
 * low blood pressure, step date, update time and device name, all as Strings. A single ResultData
 * is reached through resultData and its plain accessors.
 */
package com.syrora.kangtaicloud.data.bean;

public class HealthIndexBean extends BaseBean{

    public ResultData resultData;

    /**
     * Unlike every other ResultData here, this is a non-static inner class, so creating one with
     * new needs an enclosing HealthIndexBean instance, and each one holds a hidden reference to
     * that outer object.
     */
    public class ResultData {

        /**
         * Every value, counts and pressures included, is a String, so arithmetic or charting needs
         * a null check and parsing first.
         */
        private String stepNumber;
        private String heartRate;
        private String oxygener;
        private String sleepDuration;
        private String highBloodPressure;
        private String lowBloodPressure;
        private String stepDate;
        private String updateTime;
        private String deviceName;

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getStepNumber() {
            return stepNumber;
        }

        public void setStepNumber(String stepNumber) {
            this.stepNumber = stepNumber;
        }

        public String getStepDate() {
            return stepDate;
        }

        public void setStepDate(String stepDate) {
            this.stepDate = stepDate;
        }

        public String getHeartRate() {
            return heartRate;
        }

        public void setHeartRate(String heartRate) {
            this.heartRate = heartRate;
        }

        public String getOxygener() {
            return oxygener;
        }

        public void setOxygener(String oxygener) {
            this.oxygener = oxygener;
        }

        public String getSleepDuration() {
            return sleepDuration;
        }

        public void setSleepDuration(String sleepDuration) {
            this.sleepDuration = sleepDuration;
        }

        public String getHighBloodPressure() {
            return highBloodPressure;
        }

        public void setHighBloodPressure(String highBloodPressure) {
            this.highBloodPressure = highBloodPressure;
        }

        public String getLowBloodPressure() {
            return lowBloodPressure;
        }

        public void setLowBloodPressure(String lowBloodPressure) {
            this.lowBloodPressure = lowBloodPressure;
        }
        /**
         * Returns the device name exactly as stored; null when never set.
         */
        public String getDeviceName()
        {
            return deviceName;
        }
        public void setDeviceName(String deviceName)
        {
            this.deviceName = deviceName;
        }
    }
}
