/*
 * Carries one article: title, time, source, HTML body, like count and whether the current user has
 * liked it.
 */
package com.syrora.kangtaicloud.data.bean;

public class InformationDetailBean extends BaseBean {

    public ResultData resultData;

    public static class ResultData {
        private String title;
        private String createTime;
        private String source;
        /**
         * HTML body.
         */
        private String detail;
        /**
         * The count arrives as text, separate from the numeric like status.
         */
        private String likeNum;
        /**
         * 1 when the current user likes the article.
         */
        private int likeStatus;

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getSource() {
            return source;
        }

        public String getDetail() {
            return detail;
        }

        public String getLikeNum() {
            return likeNum;
        }

        /**
         * Any value other than 1 means not liked, including the default 0 when the answer omits
         * the flag.
         */
        public int getLikeStatus() {
            return likeStatus;
        }
    }
}
