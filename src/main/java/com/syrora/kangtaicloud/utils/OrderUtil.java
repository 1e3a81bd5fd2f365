/*
 * Maps order state codes such as WAITDELIVER or NONPAYMENT to Chinese labels in two pairs of
 * functions: button labels (getOrderBtnList, getOrderBtnZh) and state labels (getOrderStateZh,
 * getOrderStateList), and each pair differs in only a couple of cases. clearShowBtn works on a
 * TextView whose text is one of these button labels, and it hides the view by comparing that text
 * with fixed labels together with a role and a state. Every mapper switches on its String
 * argument, so a null code throws NullPointerException, and any code not listed gives "未知".
 */
package com.syrora.kangtaicloud.utils;

import android.view.View;
import android.widget.TextView;

public class OrderUtil {

    /**
     * Decides from the label text already set on tv, not from a state code. Example: text "取消订单"
     * (what getOrderBtnList gives for WAITDELIVER), role "USER" and state "WAITDELIVER" hide the
     * view, while the same text with state "NONPAYMENT" leaves it visible.
     */
    public static void clearShowBtn(TextView tv, String userRole, String orderState) {
        // A view that is already GONE is left alone, and both checks below can only hide a view,
        // never show it.
        if(tv.getVisibility() == View.GONE)
        {
            return;
        }
        // The "再次购买" label is hidden for every role and state.
        if(("再次购买").equals(tv.getText().toString())) {
            tv.setVisibility(View.GONE);
        }
        if(("取消订单").equals(tv.getText().toString()) && ("USER").equals(userRole) && (!("NONPAYMENT").equals(orderState))) {
            tv.setVisibility(View.GONE);
        }
    }
    /**
     * Button label for a state code. CANCEL and REFUND keep the initial "再次购买", and ORDERFINISH
     * gives "申请售后".
     */
    public static String getOrderBtnList(String btn) {
        String res = "再次购买";
        switch (btn) {
            case "WAITDELIVER":
                res = "取消订单";
                break;
            case "WAITRECEIVE":
                res = "确认收货";
                break;
            case "NONPAYMENT":
                res = "立即支付";
                break;
            case "ORDERFINISH":
                res = "申请售后";
                break;
            case "UN_EXAMINATION":
                res = "未体检";
                break;
            case "EXAMINATION":
                res = "已体检";
                break;
            case "ADDRESSING":
                res = "待填写收货地址";
                break;
            case "CANCEL":
                break;
            case "REFUND":
                break;
            default:
                res = "未知";
        }
        return res;
    }

    /**
     * Same mapping as getOrderBtnList except ORDERFINISH, which here keeps the initial "再次购买" just
     * as CANCEL and REFUND do.
     */
    public static String getOrderBtnZh(String btn) {
        String res = "再次购买";
        switch (btn) {
            case "WAITDELIVER":
                res = "取消订单";
                    break;
            case "WAITRECEIVE":
                res = "确认收货";
                break;
            case "NONPAYMENT":
                res = "立即支付";
                break;
            case "ORDERFINISH":
                break;
            case "UN_EXAMINATION":
                res = "未体检";
                break;
            case "EXAMINATION":
                res = "已体检";
                break;
            case "ADDRESSING":
                res = "待填写收货地址";
                break;
            case "CANCEL":
                break;
            case "REFUND":
                break;
            default:
                res = "未知";
        }
        return res;
    }

    /**
     * Every branch, including default, assigns res, so the initial value is never returned as
     * such. CANCEL gives "取消订单" and ORDERFINISH gives "交易完成".
     */
    public static String getOrderStateZh(String state) {
        String res = "取消订单";
        switch (state) {
            case "WAITRECEIVE":
                res = "待收货";
                break;
            case "WAITDELIVER":
                res = "待发货";
                break;
            case "NONPAYMENT":
                res = "待付款";
                break;
            case "ORDERFINISH":
                res = "交易完成";
                break;
            case "UN_EXAMINATION":
                res = "未体检";
                break;
            case "EXAMINATION":
                res = "已体检";
                break;
            case "ADDRESSING":
                res = "待填写收货地址";
                break;
            case "CANCEL":
                res = "取消订单";
                break;
            case "REFUND":
                res = "已退款";
                break;
            default:
                res = "未知";
        }
        return res;
    }

    /**
     * Same as getOrderStateZh except that ORDERFINISH gives "已完成" and CANCEL gives "已退单".
     */
    public static String getOrderStateList(String state) {
        String res = "取消订单";
        switch (state) {
            case "WAITRECEIVE":
                res = "待收货";
                break;
            case "WAITDELIVER":
                res = "待发货";
                break;
            case "NONPAYMENT":
                res = "待付款";
                break;
            case "ORDERFINISH":
                res = "已完成";
                break;
            case "UN_EXAMINATION":
                res = "未体检";
                break;
            case "EXAMINATION":
                res = "已体检";
                break;
            case "ADDRESSING":
                res = "待填写收货地址";
                break;
            case "CANCEL":
                res = "已退单";
                break;
            case "REFUND":
                res = "已退款";
                break;
            default:
                res = "未知";
        }
        return res;
    }
}
