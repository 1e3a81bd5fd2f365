/*
 * Drives the order-detail screen: it loads the order, starts payment, and cancels or confirms
 * receipt after a confirmation dialog. Each request goes through DataManager with the view cast to
 * LifecycleProvider. Replies reach the view through showShortToast or showOrderData. A successful
 * cancel or receipt calls getOrderDetailData again, so the screen redraws with the order's new
 * state.
 */
package com.syrora.kangtaicloud.ui.order.presenter;

import android.view.View;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.syrora.kangtaicloud.app.RouteUtil;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.BaseBean;
import com.syrora.kangtaicloud.data.bean.OrderDetailBean;
import com.syrora.kangtaicloud.data.bean.PlaceOrderBean;
import com.syrora.kangtaicloud.ui.order.UserOrderDetailActivity;
import com.syrora.kangtaicloud.utils.PayUtils;
import com.syrora.kangtaicloud.widget.IosAlertDialog;

public class UserOrderDetailPresenter extends XPresent<UserOrderDetailActivity> {

    public void getOrderDetailData(String orderNo) {

        // A reply counts as success only when it is non-null and resultStatus is true. Otherwise a
        // generic toast is shown, without the server's message.
        DataManager.getOrderDetailData(orderNo, (LifecycleProvider) getV(),
                new ApiSubscriber<OrderDetailBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showShortToast("获取商品信息失败" + error.getMessage());
                    }

                    @Override
                    public void onNext(OrderDetailBean getOrderDetailBean) {
                        if (getOrderDetailBean == null || !getOrderDetailBean.resultStatus) {
                            getV().showShortToast("获取商品信息失败");
                        } else {
                            OrderDetailBean.ResultData data = getOrderDetailBean.resultData;
                            getV().showOrderData(data);
                        }
                    }
                });

    }

    /**
     * payType selects the payment path: "WX" feeds the reply's fields to payUtils.wxPay. Any other
     * value, null included, hands data.ali to payUtils.payV2.
     */
    public void toPay(String orderNo, PayUtils payUtils, String payType) {

        DataManager.payOrder(orderNo, payType, (LifecycleProvider) getV(),
                new ApiSubscriber<PlaceOrderBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showShortToast("获取支付信息失败" + error.getMessage());
                    }

                    @Override
                    public void onNext(PlaceOrderBean getPlaceOrderBean) {
                        // A null reply or a false resultStatus stops here, so no payment call is
                        // made.
                        if (getPlaceOrderBean == null || !getPlaceOrderBean.resultStatus) {
                            getV().showShortToast("获取支付信息失败");
                        } else {

                            PlaceOrderBean.ResultData data = getPlaceOrderBean.resultData;
                            if("WX".equals(payType)) {
                                // wxPay receives the timestamp as a String, built by
                                // concatenation.
                                payUtils.wxPay(data.getAppId(), data.getMchId(), data.getPrepay_id(), data.getPackageX(), data.getNonceStr(),
                                        "" + data.getTimeStamp(), data.getPaySign());
                            }else {
                                payUtils.payV2(data.ali);
                            }
                        }


                    }
                });

    }

    /**
     * orderNo is not used; the call only routes to the purchase page through RouteUtil.
     */
    public void toPlaceOrder(String orderNo) {
        RouteUtil.openBuyBracelets();
    }

    public void toCancelOrder(String orderNo) {
        // Nothing is sent until the user taps the positive button. The negative button has no
        // listener.
        new IosAlertDialog(getV())
                .builder().setGone()
                .setTitle("取消订单")
                .setMsg("是否取消该订单?")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定",
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // The request is built inside the click handler, so each
                                // confirmation sends one cancel call for the orderNo captured when
                                // the dialog was made.
                                DataManager.cancelOrder(orderNo, (LifecycleProvider) getV(), new ApiSubscriber<BaseBean>() {
                                    @Override
                                    protected void onFail(NetError error) {
                                        getV().showShortToast("操作失败" + error.getMessage());
                                    }

                                    @Override
                                    public void onNext(BaseBean baseBean) {
                                        // There are three outcomes. Success shows a toast and
                                        // reloads the detail. A reply with resultStatus false
                                        // shows the server's errorMessage. A null reply shows a
                                        // generic failure.
                                        if(baseBean != null && baseBean.resultStatus){
                                            getV().showShortToast("操作成功");
                                            // Reloading is what updates the screen, because this
                                            // reply carries no order data to show.
                                            getOrderDetailData(orderNo);
                                        }else if(baseBean != null){
                                            getV().showShortToast(baseBean.errorMessage);
                                        }else {
                                            getV().showShortToast("操作失败");
                                        }

                                    }
                                });
                            }
                        }).show();
    }

    public void reciverOrder(String orderNo) {
        // Uses the same confirm-then-request flow as cancelling, but calls
        // DataManager.reciverOrder.
        new IosAlertDialog(getV())
                .builder().setGone()
                .setTitle("确认收货")
                .setMsg("是否确认收货该订单?")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定",
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                DataManager.reciverOrder(orderNo, (LifecycleProvider) getV(), new ApiSubscriber<BaseBean>() {
                                    @Override
                                    protected void onFail(NetError error) {
                                        getV().showShortToast("操作失败" + error.getMessage());
                                    }

                                    @Override
                                    public void onNext(BaseBean baseBean) {
                                        // Handled like the cancel reply, including the reload on
                                        // success, so the detail view shows the received state.
                                        if(baseBean != null && baseBean.resultStatus){
                                            getV().showShortToast("操作成功");
                                            getOrderDetailData(orderNo);
                                        }else if(baseBean != null){
                                            getV().showShortToast(baseBean.errorMessage);
                                        }else {
                                            getV().showShortToast("操作失败");
                                        }
                                    }
                                });
                            }
                        }).show();
    }

}
