/*
 * Holds the settings content carried in resultData: about, contact, privacy and agreement texts,
 * the health-index and heart-rate totals, and title, content and concerns text for the maximum and
 * minimum heart-rate values. All of it lives in the nested ResultData, reached only through
 * getters and setters that store and return values unchanged, with no checks, defaults or derived
 * fields. A single ResultData object is held rather than a list, so each bean carries one settings
 * record.
 */
package com.syrora.kangtaicloud.data.bean;

public class AboutBean extends BaseBean {

    /**
     * Static nested, so it can be created without an AboutBean instance; its fields are private
     * and reachable only through the accessors below.
     */
    public static class ResultData {
        /**
         * Primitive int, so a record where it was never set reads as 0, not null; every other
         * field here is a String that stays null until set.
         */
        private int settingId;
        /**
         * This and the three text fields after it are stored verbatim; nothing here trims, formats
         * or validates them.
         */
        private String aboutContent;
        private String contactContent;
        private String privacyProtection;
        private String agreement;
        /**
         * 健康指数
         */
        private String healthTotal;
        /**
         * 心率
         */
        private String hearthTotal;

        /**
         * 最大心率
         */
        private String max;
        /**
         * 最大心率标题
         */
        private String maxTitle;
        /**
         * 最大心率内容
         */
        private String maxContent;
        /**
         * 最大心率关注标题
         */
        private String maxConcernsTitle;
        /**
         * 最大心率关注内容
         */
        private String maxConcernsContent;

        /**
         * 1.最小心率
         */
        private String min;
        /**
         * 2.最小心率标题
         */
        private String minTitle;
        /**
         * 3.最小心率内容
         */
        private String minContent;
        /**
         * 4.最小心率关注标题
         */
        private String minConcernsTitle;
        /**
         * 5.最小心率关注内容
         */
        private String minConcernsContent;

        public int getSettingId() {
            return settingId;
        }

        public void setSettingId(int settingId) {
            this.settingId = settingId;
        }

        public String getAboutContent() {
            return aboutContent;
        }

        public void setAboutContent(String aboutContent) {
            this.aboutContent = aboutContent;
        }

        public String getContactContent() {
            return contactContent;
        }

        public void setContactContent(String contactContent) {
            this.contactContent = contactContent;
        }

        public String getPrivacyProtection() {
            return privacyProtection;
        }

        public void setPrivacyProtection(String privacyProtection) {
            this.privacyProtection = privacyProtection;
        }

        public String getAgreement() {
            return agreement;
        }

        public void setAgreement(String agreement) {
            this.agreement = agreement;
        }

        public String getHealthTotal() {
            return healthTotal;
        }

        public void setHealthTotal(String healthTotal) {
            this.healthTotal = healthTotal;
        }

        /**
         * The getter and setter follow the field spelling hearthTotal, so renaming the field
         * without its accessors breaks the pairing.
         */
        public String getHearthTotal() {
            return hearthTotal;
        }

        public void setHearthTotal(String hearthTotal) {
            this.hearthTotal = hearthTotal;
        }

        /**
         * Returns the maximum as a String; any numeric comparison must parse it and handle null or
         * non-numeric text itself.
         */
        public String getMax() {
            return max;
        }

        public void setMax(String max) {
            this.max = max;
        }

        public String getMaxTitle() {
            return maxTitle;
        }

        public void setMaxTitle(String maxTitle) {
            this.maxTitle = maxTitle;
        }

        public String getMaxContent() {
            return maxContent;
        }

        public void setMaxContent(String maxContent) {
            this.maxContent = maxContent;
        }

        public String getMaxConcernsTitle() {
            return maxConcernsTitle;
        }

        public void setMaxConcernsTitle(String maxConcernsTitle) {
            this.maxConcernsTitle = maxConcernsTitle;
        }

        public String getMaxConcernsContent() {
            return maxConcernsContent;
        }

        public void setMaxConcernsContent(String maxConcernsContent) {
            this.maxConcernsContent = maxConcernsContent;
        }

        /**
         * The min* fields and accessors mirror the max* ones name for name, so a field added to
         * one group has no counterpart unless added to both.
         */
        public String getMin() {
            return min;
        }

        public void setMin(String min) {
            this.min = min;
        }

        public String getMinTitle() {
            return minTitle;
        }

        public void setMinTitle(String minTitle) {
            this.minTitle = minTitle;
        }

        public String getMinContent() {
            return minContent;
        }

        public void setMinContent(String minContent) {
            this.minContent = minContent;
        }

        public String getMinConcernsTitle() {
            return minConcernsTitle;
        }

        public void setMinConcernsTitle(String minConcernsTitle) {
            this.minConcernsTitle = minConcernsTitle;
        }

        public String getMinConcernsContent() {
            return minConcernsContent;
        }

        public void setMinConcernsContent(String minConcernsContent) {
            this.minConcernsContent = minConcernsContent;
        }
    }

    /**
     * Public and assigned directly rather than through an accessor; it is null until set, so
     * readers must check it before calling any getter.
     */
    public ResultData resultData;
}
