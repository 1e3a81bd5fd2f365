/*
 * Models the home screen answer: one ResultData with invite and share fields, a pending gift order
 * marker, and nested banners, icons, image news, text news and the latest health readings. Each
 * list getter returns the stored list itself, so a change made through it changes this object. Any
 * part the answer leaves out stays null.
 */
package com.syrora.kangtaicloud.data.bean;

import java.util.List;

public class HomeBean extends BaseBean {

    public ResultData resultData;

    public static class ResultData {
        /**
         * These are raw text with no getters; callers read the public fields directly.
         */
        public String inviteStatus;
        public String shareUrl;
        public String h5Url;
        /**
         * 1 while the VIP gift order orderNo still waits for a delivery address.
         */
        public int orderAddressStatus;
        public String orderNo;
        private List<BannerListBean> bannerList;
        private List<IconListBean> iconList;
        private List<NewsImageListBean> newsImageList;
        private List<NewsListBean> newsList;
        /**
         * A single object rather than a list, holding one set of readings.
         */
        private HealthBean health;

        /**
         * Returns the stored list itself, which is null if the answer had no banners.
         */
        public List<BannerListBean> getBannerList() {
            return bannerList;
        }

        public List<IconListBean> getIconList() {
            return iconList;
        }

        public List<NewsImageListBean> getNewsImageList() {
            return newsImageList;
        }

        public List<NewsListBean> getNewsList() {
            return newsList;
        }

        public HealthBean getHealth() {
            return health;
        }

        public static class BannerListBean {
            private String bannerUrl;
            /**
             * "MALL" or "NEW"
             */
            private String bannerType;
            /**
             * newsId is text here, while NewsListBean keeps it as an int, so matching ids across
             * the two needs a conversion.
             */
            private String newsId;

            public String getBannerUrl() {
                return bannerUrl;
            }

            public String getBannerType() {
                return bannerType;
            }

            public String getNewsId() {
                return newsId;
            }
        }

        /**
         * Icon and image news entries share one shape: a title, a picture, a type, and both
         * newsTypeId and url beside it. The type text is kept as it arrives, and nothing here
         * checks it against the listed values.
         */
        public static class IconListBean {
            private String title;
            private String iconUrl;
            /**
             * "NEWS", "VIDEO" or "URL"
             */
            private String iconType;
            private String newsTypeId;
            private String url;

            public String getTitle() {
                return title;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public String getIconType() {
                return iconType;
            }

            public String getNewsTypeId() {
                return newsTypeId;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * Has the same fields as IconListBean under image-specific names.
         */
        public static class NewsImageListBean {
            private String title;
            private String newsImageUrl;
            /**
             * "NEWS", "VIDEO" or "URL"
             */
            private String newsImageType;
            private String newsTypeId;
            private String url;

            public String getTitle() {
                return title;
            }

            public String getNewsImageUrl() {
                return newsImageUrl;
            }

            public String getNewsImageType() {
                return newsImageType;
            }

            public String getNewsTypeId() {
                return newsTypeId;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * Has the same five fields as InformationListBean.ResultData but is kept as a separate
         * type.
         */
        public static class NewsListBean {
            private int newsId;
            private String title;
            private String source;
            private String createTime;
            private String img;

            public int getNewsId() {
                return newsId;
            }

            public String getTitle() {
                return title;
            }

            public String getSource() {
                return source;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getImg() {
                return img;
            }
        }

        /**
         * Every reading is text, including numeric ones, so parsing and empty checks are left to
         * the caller.
         */
        public static class HealthBean {
            private String stepNumber;
            private String heartRate;
            private String oxygener;
            private String updateTime;
            /**
             * The blood pressure values have no accessors and are read and written as public
             * fields.
             */
            public String lowBloodPressure;
            public String highBloodPressure;
            /**
             * Minutes.
             */
            public String sleepDuration;

            public String getStepNumber() {
                return stepNumber;
            }

            /**
             * The setters overwrite a reading in place on this object.
             */
            public void setStepNumber(String stepNumber) {
                this.stepNumber = stepNumber;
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

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }
        }
    }
}
