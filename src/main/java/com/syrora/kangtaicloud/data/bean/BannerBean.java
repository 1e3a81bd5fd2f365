package com.syrora.kangtaicloud.data.bean;

import java.util.List;

/**
 * Start-up images.
 */
public class BannerBean extends BaseBean {

    public List<ResultData> resultData;

    public static class ResultData {
        private String imageUrl;
        /**
         * "1" marks the single image shown to a logged-in user.
         */
        private String startupStatus;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getStartupStatus() {
            return startupStatus;
        }
    }
}
