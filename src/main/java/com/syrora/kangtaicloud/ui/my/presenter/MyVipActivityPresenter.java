/*
 * Drives MyVipActivity's membership screen. It loads current VIP data for display, and it starts a
 * purchase whose server response becomes one of two payment calls on the activity's payUtils.
 * Results reach the activity through getV(), and failures surface as short toasts.
 */
package com.syrora.kangtaicloud.ui.my.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.BuyVipBean;
import com.syrora.kangtaicloud.data.bean.MyVipBean;
import com.syrora.kangtaicloud.ui.my.MyVipActivity;
import com.zzwxjc.common.commonutils.ToastUitl;

public class MyVipActivityPresenter extends XPresent<MyVipActivity> {
    public void getMyVipData(){
        // The view is cast to LifecycleProvider for the request; a missing body or resultData gets
        // a generic failure toast instead of a call to showVipData.
        DataManager.getMyVipData((LifecycleProvider) getV(), new ApiSubscriber<MyVipBean>() {
            @Override
            protected void onFail(NetError error) {
                ToastUitl.showShort("获取数据失败"+error.getLocalizedMessage());
            }

            @Override
            public void onNext(MyVipBean data) {
                if(data!=null && data.resultData!=null){
                    getV().showVipData(data.resultData);
                }else{
                    ToastUitl.showShort("获取数据失败");
                }

            }
        });
    }

    public void wxBuyVip(String vip_id, String payType){
        DataManager.buyVip(vip_id, payType, (LifecycleProvider) getV(), new ApiSubscriber<BuyVipBean>() {
            @Override
            protected void onFail(NetError error) {
                ToastUitl.showShort("开通失败"+error.getLocalizedMessage());
            }

            @Override
            public void onNext(BuyVipBean data) {
                if(data!=null && data.resultData!=null){
                    // orderNo is stored on the activity before payment starts, so it is set even
                    // if the payment call that follows fails.
                    getV().orderNo = data.resultData.orderNo;
                    // Comparing from the literal sends a null payType to the else branch; for
                    // example "WX" passes the seven WeChat fields, while any other value passes
                    // only resultData.ali to payV2.
                    if("WX".equals(payType)){
                        getV().payUtils.wxPay(data.resultData.appId,data.resultData.mchId,data.resultData.prepay_id,data.resultData.packageX,
                                data.resultData.nonceStr,data.resultData.timeStamp+"",data.resultData.paySign);
                    }else {
                        getV().payUtils.payV2(data.resultData.ali);
                    }
                }else {
                    ToastUitl.showShort("开通失败，请重试");
                }

            }
        });
    }
}
