/*
 * Fetches common contact numbers for MyFragment and hands only the after-sales phone to the view.
 */
package com.syrora.kangtaicloud.ui.my.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.CommonPhone;
import com.syrora.kangtaicloud.ui.my.MyFragment;

public class MyFragmentPresenter extends XPresent<MyFragment> {
    public void getCommonPhone(){
        DataManager.getCommonPhone(getV(), new ApiSubscriber<CommonPhone>() {
            @Override
            protected void onFail(NetError error) {
            }

            @Override
            public void onNext(CommonPhone data) {
                // The phone is shown only when the response is non-null, flagged successful and
                // carries resultData; in every other case, and on failure, the view is left
                // unchanged.
                if(data!=null && data.resultStatus && data.resultData!=null){
                    getV().showCommonPhone(data.resultData.afterSalePhone);
                }
            }
        });
    }
}
