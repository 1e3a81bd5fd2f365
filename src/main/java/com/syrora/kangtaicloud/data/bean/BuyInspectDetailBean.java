/*
 * Describes one purchasable examination item: several int prices, text fields, banner and image
 * Strings and its examinationId, all as public fields on ResultData.
 */
package com.syrora.kangtaicloud.data.bean;

import java.io.Serializable;

/**
 * 检测详情
 */
public class BuyInspectDetailBean extends BaseBean implements Serializable {


    public ResultData resultData;

    /**
     * Also implements Serializable because serializing the outer bean writes this resultData
     * field, and a non-serializable value would throw NotSerializableException.
     */
    public static class ResultData implements Serializable {
        public int originalPrice;
        public String desc;
        public String label;
        public int orderPrice;
        public String title;
        public String content;
        public int memberPrice;
        public String orderTotal;
        public int commonPrice;
        public String createTime;
        public String saleStatus;
        public String examinationImage;
        public String examinationBanner;
        public int examinationId;
        public String goodIcon;
        public String noteDesc;
    }
}
