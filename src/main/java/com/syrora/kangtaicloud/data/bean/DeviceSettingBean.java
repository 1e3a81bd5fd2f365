/*
 * Holds one device-settings record for a user: status Strings for several features, a sedentary
 * reminder window, a water reminder window and a heartAbnormal value. The bean and its ResultData
 * are both Serializable, so the record can be passed as a serialized object. All state sits in
 * private fields whose getters and setters store values unchanged. Nothing links the fields, so a
 * caller changing a reminder must set its status and its start, end, interval and week fields
 * itself.
 */
package com.syrora.kangtaicloud.data.bean;

import java.io.Serializable;

public class DeviceSettingBean extends BaseBean implements Serializable {


    public ResultData resultData;

    /**
     * Implements Serializable too because the outer bean's resultData field is written when the
     * outer object is serialized; otherwise that would throw NotSerializableException.
     */
    public static class ResultData implements Serializable {
        /**
         * The *Status fields are Strings, not booleans, so callers compare the text itself; an
         * unset one is null.
         */
        private String braceletStatus;
        /**
         * The only int field, so it reads 0 when absent instead of null.
         */
        private int deviceSettingId;
        private String distanceStatus;
        private String heartRateStatus;
        private String loseStatus;
        private String screenStatus;
        private String sedentaryStatus;
        private String temperatureStatus;
        private String time;
        private String userId;
        private String waterStatus;
        private String weightStatus;

        /**
         * These four describe one reminder: start and end times, an interval and a week value, all
         * Strings whose format is left to whoever fills them.
         */
        private String sedentaryStartTime;
        private String sedentaryEndTime;
        private String sedentaryInterval;
        private String sedentaryWeek;

        /**
         * Same four-part layout as the sedentary fields, for the water reminder.
         */
        private String waterStartTime;
        private String waterEndTime;
        private String waterInterval;
        private String waterWeek;

        /**
         * Declared apart from the status fields but stored and returned the same way.
         */
        private String heartAbnormal;

        public String getHeartAbnormal() {
            return heartAbnormal;
        }

        public void setHeartAbnormal(String heartAbnormal) {
            this.heartAbnormal = heartAbnormal;
        }

        /**
         * The accessors below are grouped by reminder rather than in field order; each getter
         * returns exactly what its setter last stored.
         */
        public int getDeviceSettingId() {
            return deviceSettingId;
        }

        public void setDeviceSettingId(int deviceSettingId) {
            this.deviceSettingId = deviceSettingId;
        }

        public String getSedentaryStatus() {
            return sedentaryStatus;
        }

        public void setSedentaryStatus(String sedentaryStatus) {
            this.sedentaryStatus = sedentaryStatus;
        }

        /**
         * Start and end are separate Strings, so nothing here checks that start comes before end;
         * a caller needing that order must compare them.
         */
        public String getSedentaryStartTime() {
            return sedentaryStartTime;
        }

        public void setSedentaryStartTime(String sedentaryStartTime) {
            this.sedentaryStartTime = sedentaryStartTime;
        }

        public String getSedentaryEndTime() {
            return sedentaryEndTime;
        }

        public void setSedentaryEndTime(String sedentaryEndTime) {
            this.sedentaryEndTime = sedentaryEndTime;
        }

        public String getSedentaryInterval() {
            return sedentaryInterval;
        }

        public void setSedentaryInterval(String sedentaryInterval) {
            this.sedentaryInterval = sedentaryInterval;
        }

        public String getSedentaryWeek() {
            return sedentaryWeek;
        }

        public void setSedentaryWeek(String sedentaryWeek) {
            this.sedentaryWeek = sedentaryWeek;
        }

        public String getWaterStatus() {
            return waterStatus;
        }

        public void setWaterStatus(String waterStatus) {
            this.waterStatus = waterStatus;
        }

        public String getWaterStartTime() {
            return waterStartTime;
        }

        public void setWaterStartTime(String waterStartTime) {
            this.waterStartTime = waterStartTime;
        }

        public String getWaterEndTime() {
            return waterEndTime;
        }

        public void setWaterEndTime(String waterEndTime) {
            this.waterEndTime = waterEndTime;
        }

        public String getWaterInterval() {
            return waterInterval;
        }

        public void setWaterInterval(String waterInterval) {
            this.waterInterval = waterInterval;
        }

        public String getWaterWeek() {
            return waterWeek;
        }

        public void setWaterWeek(String waterWeek) {
            this.waterWeek = waterWeek;
        }

        public String getHeartRateStatus() {
            return heartRateStatus;
        }

        public void setHeartRateStatus(String heartRateStatus) {
            this.heartRateStatus = heartRateStatus;
        }

        public String getScreenStatus() {
            return screenStatus;
        }

        public void setScreenStatus(String screenStatus) {
            this.screenStatus = screenStatus;
        }

        public String getLoseStatus() {
            return loseStatus;
        }

        public void setLoseStatus(String loseStatus) {
            this.loseStatus = loseStatus;
        }

        public String getBraceletStatus() {
            return braceletStatus;
        }

        public void setBraceletStatus(String braceletStatus) {
            this.braceletStatus = braceletStatus;
        }

        public String getDistanceStatus() {
            return distanceStatus;
        }

        public void setDistanceStatus(String distanceStatus) {
            this.distanceStatus = distanceStatus;
        }

        public String getTemperatureStatus() {
            return temperatureStatus;
        }

        public void setTemperatureStatus(String temperatureStatus) {
            this.temperatureStatus = temperatureStatus;
        }

        public String getWeightStatus() {
            return weightStatus;
        }

        public void setWeightStatus(String weightStatus) {
            this.weightStatus = weightStatus;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
