/*
 * Holds a seniorStatus String, a list of banners and a list of examination items inside one
 * ResultData. Each examination entry has the same field names and types as
 * BuyInspectDetailBean.ResultData except goodIcon, which only the detail type declares.
 */
package com.syrora.kangtaicloud.data.bean;

import java.util.List;

public class BuyInspectListBean extends BaseBean {

    public ResultData resultData;


    public static class ResultData {

        public String seniorStatus;
        public List<BannerListBean> bannerList;
        public List<ExaminationListBean> examinationList;

        /**
         * Each banner holds its image URL, an int bannerId, and sort, type, newsId, bannerType and
         * url as Strings; because sort is a String, numeric ordering needs parsing.
         */
        public static class BannerListBean {

            public String bannerUrl;
            public int bannerId;
            public String sort;
            public String type;
            public String newsId;
            public String createTime;
            public String bannerType;
            public String url;
        }

        public static class ExaminationListBean {

            public int commonPrice;
            public String desc;
            public int orderPrice;
            public String title;
            public String content;
            public int memberPrice;
            public String orderTotal;
            public int originalPrice;
            public String saleStatus;
            public String createTime;
            public String examinationImage;
            public String examinationBanner;
            public int examinationId;
            public String label;
            public String noteDesc;
        }
    }
}
