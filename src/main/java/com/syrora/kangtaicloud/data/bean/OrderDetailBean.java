/*
 * Carries one order with its goods, prices, recipient address and delivery details, and joins the
 * address parts into one display line.
 */
package com.syrora.kangtaicloud.data.bean;

public class OrderDetailBean extends BaseBean {

    public ResultData resultData;

    public static class ResultData {
        private String orderNo;
        /**
         * NONPAYMENT, WAITDELIVER, WAITRECEIVE, ORDERFINISH, CANCEL, REFUND, ADDRESSING,
         * UN_EXAMINATION or EXAMINATION.
         */
        private String orderStatus;
        /**
         * GOOD (bracelet), USER (VIP) or EXAMINATION.
         */
        public String goodType;
        private String goodTitle;
        private String goodIcon;
        /**
         * Prices in fen.
         */
        private int goodPrice;
        /**
         * Also in fen, as a whole number; 1990 fen is shown as 19.90 yuan after dividing by 100.
         */
        private int totalPrice;
        private String createTime;
        private String reciverName;
        private String phone;
        private String province;
        private String city;
        private String area;
        private String detail;
        private String deliverName;
        /**
         * The delivery fields have no fallback here and stay null until filled.
         */
        private String deliverNo;

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getGoodTitle() {
            return goodTitle;
        }

        public String getGoodIcon() {
            return goodIcon;
        }

        public int getGoodPrice() {
            return goodPrice;
        }

        public int getTotalPrice() {
            return totalPrice;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getReciverName() {
            return reciverName;
        }

        public String getPhone() {
            return phone;
        }

        public String getShowAddress() {
            // Joins the parts with no separator and turns each null part into "". For example,
            // province "A", city null, area "B" and detail "C" give "ABC", and four null parts
            // give "".
            return part(province) + part(city) + part(area) + part(detail);
        }

        public String getDeliverName() {
            return deliverName;
        }

        public String getDeliverNo() {
            return deliverNo;
        }

        /**
         * This keeps the joined address from containing the text "null".
         */
        private static String part(String s) {
            return s == null ? "" : s;
        }
    }
}
