/*
 * Fetches the bracelet product detail for the buy page and hands it to
 * BuyBraceletsActivity.showProductData. A network error, or any reply lacking a true resultStatus
 * and non-null resultData, ends in a failure toast instead, so the view is only called with usable
 * data.
 */
package com.syrora.kangtaicloud.ui.store.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.ProductDetailBean;
import com.syrora.kangtaicloud.ui.store.BuyBraceletsActivity;

/**
 * Loads the bracelet product shown on the buy page.
 */
public class BuyBraceletsActivityPresenter extends XPresent<BuyBraceletsActivity> {

    public void getProductDetail() {
        DataManager.getProductDetail(getV(), new ApiSubscriber<ProductDetailBean>() {
            @Override
            protected void onFail(NetError error) {
                // The toast appends the NetError message to the fixed failure text.
                getV().showShortToast("获取商品失败" + error.getMessage());
            }

            @Override
            public void onNext(ProductDetailBean bean) {
                if (bean != null && bean.resultStatus && bean.resultData != null) {
                    getV().showProductData(bean.resultData);
                } else {
                    getV().showShortToast("获取商品失败");
                }
            }
        });
    }
}
