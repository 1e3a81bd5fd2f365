/*
 * Holds a list of examination orders; each ListBean has the same thirty field names and types as
 * InspectOrderDetailBean.ResultData, so a field added to one is absent from the other unless added
 * to both.
 */
package com.syrora.kangtaicloud.data.bean;

import java.util.List;

public class InspectOrderListBean extends BaseBean {


    /**
     * resultData is a bare list of orders rather than a wrapper object; it may be null or empty.
     */
    public List<ListBean> resultData;


    public static class ListBean {
        public String createTime;
        public String orderStatus;
        public String orderNo;
        public String orderType;
        public String userId;
        public String goodTitle;
        public String goodIcon;
        public String goodType;
        public String goodPrice;
        public String amount;
        public String reciverName;
        public String area;
        public String city;
        public int orderId;
        public String phone;
        public String detail;
        public String deliveryTime;
        public String deliverNo;
        public String idCard;
        public int totalPrice;
        public String deliverName;
        public String noteDesc;
        public String reservationDate;
        public String examinationDesc;
        public String reservationPhone;
        public String province;
        public String payTime;
        public String userName;
        public int originalPrice;
        public String remark;

    }
}
