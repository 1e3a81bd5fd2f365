/*
 * Presenter for the inspection purchase screen. getDetail loads one item by id and passes its
 * resultData to the view's showData. buyInspect places an order and starts payment through the
 * view's payUtils. Both calls go through DataManager with the view passed along, and both report
 * failures as short toasts rather than through the view.
 */
package com.syrora.kangtaicloud.ui.health.presenter;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.BuyInspectDetailBean;
import com.syrora.kangtaicloud.data.bean.BuyVipBean;
import com.syrora.kangtaicloud.ui.health.BuyInspectDetailActivity;
import com.zzwxjc.common.commonutils.ToastUitl;

public class BuyInspectDetailActivityPresenter extends XPresent<BuyInspectDetailActivity> {

    public void getDetail(String id){
        DataManager.getBuyInspectDetailData(id, getV(), new ApiSubscriber<BuyInspectDetailBean>() {
            @Override
            protected void onFail(NetError e) {
                ToastUitl.showShort("获取数据失败"+e.getLocalizedMessage());
            }

            @Override
            public void onNext(BuyInspectDetailBean bean) {
                // A null body or a null resultData counts as a failure, so showData only ever
                // receives non-null data.
                if(bean==null||bean.resultData==null){
                    ToastUitl.showShort("获取数据失败，请重试");
                }else {
                    getV().showData(bean.resultData);
                }

            }
        });

    }

    public void buyInspect(String id,String orderType){
        DataManager.buyInspect(id,orderType, getV(), new ApiSubscriber<BuyVipBean>() {
            @Override
            protected void onFail(NetError e) {
                ToastUitl.showShort("购买失败"+e.getLocalizedMessage());
            }

            @Override
            public void onNext(BuyVipBean bean) {
                if(bean==null||bean.resultData==null){
                    ToastUitl.showShort("购买失败，请重试");
                }else {
                    // The order number is written to the view before it is checked, so an empty
                    // value still overwrites any earlier one held there.
                    getV().orderNo=bean.resultData.orderNo;
                    if(TextUtils.isEmpty(getV().orderNo)){
                        ToastUitl.showShort("订单信息异常，请重试");
                        return;
                    }
                    // Prefixing "" turns a null orderType into the text "null", so equals cannot
                    // throw. Only exactly "WX" takes the wxPay branch, and every other value, null
                    // included, goes to payV2 with the ali field.
                    if("WX".equals(""+orderType)) {
                        // Concatenating timeStamp with "" passes it as a string whatever its field
                        // type.
                        getV().payUtils.wxPay(bean.resultData.appId, bean.resultData.mchId, bean.resultData.prepay_id,
                                bean.resultData.packageX, bean.resultData.nonceStr, bean.resultData.timeStamp + "", bean.resultData.paySign);
                    }else {
                        getV().payUtils.payV2(bean.resultData.ali);
                    }
                }

            }
        });
    }
}
