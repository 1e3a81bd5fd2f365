/*
 * Holds one examination order in full: identifiers and status, the purchased good, receiver and
 * address fields, delivery details, reservation data, payment time and prices.
 */
package com.syrora.kangtaicloud.data.bean;

public class InspectOrderDetailBean extends BaseBean {


    public ResultData resultData;


    /**
     * Only orderId, totalPrice and originalPrice are ints; goodPrice and amount are Strings, so
     * combining them with the int prices needs parsing first.
     */
    public static class ResultData {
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
