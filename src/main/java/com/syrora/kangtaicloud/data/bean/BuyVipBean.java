/*
 * Holds the payment parameters returned for an order: the order number plus signing fields such as
 * nonceStr, paySign, timeStamp and prepay_id.
 */
package com.syrora.kangtaicloud.data.bean;

import com.google.gson.annotations.SerializedName;

public class BuyVipBean extends BaseBean {

    public ResultData resultData;


    public static class ResultData {

        public String orderNo;
        /**
         * package is a Java keyword, so this Gson annotation maps the JSON key "package" onto
         * packageX.
         */
        @SerializedName("package")
        public String packageX;
        public String ali;
        public String timeStamp;
        public String signType;
        public String nonceStr;
        public String paySign;
        public String appId;
        public String mchId;
        public String prepay_id;
        public String createTime;
    }
}
