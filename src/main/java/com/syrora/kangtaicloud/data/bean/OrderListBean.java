/*
 * Carries the order list; each row has the order number, state, goods type, goods title and icon,
 * prices, an amount and an after-sale phone.
 */
package com.syrora.kangtaicloud.data.bean;

import java.util.List;

public class OrderListBean extends BaseBean {

    public List<ResultData> resultData;

    /**
     * Same states and good types as OrderDetailBean.ResultData.
     */
    public static class ResultData {
        private String orderNo;
        /**
         * The field is public and also has a getter, so it can be read either way and both give
         * the same text.
         */
        public String orderStatus;
        public String goodType;
        private String goodTitle;
        private String goodIcon;
        /**
         * Prices in fen.
         */
        private int goodPrice;
        /**
         * Also in fen, as a whole number.
         */
        private int totalPrice;
        /**
         * The amount arrives as text, unlike the integer prices.
         */
        private String amount;
        private String afterSalePhone;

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

        public String getAmount() {
            return amount;
        }

        public String getAfterSalePhone() {
            return afterSalePhone;
        }
    }
}
