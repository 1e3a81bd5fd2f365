package com.syrora.kangtaicloud.data.bean;

/**
 * resultData is null when the installed version is the newest.
 */
public class VersionBean extends BaseBean {

    public ResultData resultData;

    public static class ResultData {
        private String name;
        private String version;
        private String url;
        /**
         * "1" forces the update.
         */
        private String isFlag;

        public String getName() {
            return name;
        }

        public String getVersion() {
            return version;
        }

        public String getUrl() {
            return url;
        }

        public String getIsFlag() {
            return isFlag;
        }
    }
}
