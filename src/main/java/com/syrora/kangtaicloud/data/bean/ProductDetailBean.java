package com.syrora.kangtaicloud.data.bean;

import java.io.Serializable;

/**
 * The bracelet sold in the mall.
 */
public class ProductDetailBean extends BaseBean {

    public ResultData resultData;

    /**
     * Passed to the order screen in an intent.
     */
    public static class ResultData implements Serializable {
        /**
         * Image URLs joined by ';'.
         */
        private String goodImage;
        private String goodTitle;
        /**
         * Price in fen.
         */
        private int goodPrice;
        /**
         * HTML description.
         */
        private String goodDetail;

        public String getGoodImage() {
            return goodImage;
        }

        public String getGoodTitle() {
            return goodTitle;
        }

        public int getGoodPrice() {
            return goodPrice;
        }

        public String getGoodDetail() {
            return goodDetail;
        }
    }
}
