/*
 * Carries a list of article summaries inside the server envelope, each with an id, title, time,
 * source and cover image.
 */
package com.syrora.kangtaicloud.data.bean;

import java.util.List;

public class InformationListBean extends BaseBean {

    public List<ResultData> resultData;

    public static class ResultData {
        /**
         * A numeric id, unlike the text newsId in HomeBean's banners.
         */
        private int newsId;
        private String title;
        private String createTime;
        private String source;
        private String img;

        public int getNewsId() {
            return newsId;
        }

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getSource() {
            return source;
        }

        public String getImg() {
            return img;
        }
    }
}
