/*
 * Holds a user's qrUrl, nickname, userId and avatar with a list of material images, each with a
 * URL, id and title.
 */
package com.syrora.kangtaicloud.data.bean;

import java.util.List;

public class ScHaiXuanBean extends BaseBean {


    public ResultData resultData;


    public static class ResultData {

        public String qrUrl;
        public String nickname;
        public String userId;
        public String avatar;
        public List<MaterialImageList> materialImageList;

    }

    /**
     * Declared directly in ScHaiXuanBean, not inside ResultData, so it is referenced as
     * ScHaiXuanBean.MaterialImageList.
     */
    public static class MaterialImageList {

        public String materialImageUrl;
        public String materialImageId;
        public String title;
    }
}
