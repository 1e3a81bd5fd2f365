/*
 * Carries the order number of a newly placed order together with the payment fields: one ali text
 * and a separate set of WeChat values.
 */
package com.syrora.kangtaicloud.data.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A placed order with the parameters for the chosen payment (ali for Alipay, the rest for WeChat).
 */
public class PlaceOrderBean extends BaseBean {

    public ResultData resultData;

    public static class ResultData {
        private String orderNo;
        /**
         * Public with no getter, unlike the other fields.
         */
        public String ali;
        private String appId;
        private String mchId;
        /**
         * The field is named exactly as the JSON key, because Gson matches on the field name when
         * no SerializedName is given.
         */
        private String prepay_id;
        /**
         * "package" is a Java keyword, so the field is named packageX and this annotation maps the
         * JSON key to it.
         */
        @SerializedName("package")
        private String packageX;
        private String nonceStr;
        private String timeStamp;
        private String paySign;

        public String getOrderNo() {
            return orderNo;
        }

        public String getAppId() {
            return appId;
        }

        public String getMchId() {
            return mchId;
        }

        public String getPrepay_id() {
            return prepay_id;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getPaySign() {
            return paySign;
        }
    }
}
