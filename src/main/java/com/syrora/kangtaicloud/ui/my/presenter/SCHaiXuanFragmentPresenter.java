/*
 * Loads the data for SCHaiXuanFragment and passes resultData to showScData, with a toast on
 * network failure or on an empty response.
 */
package com.syrora.kangtaicloud.ui.my.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.ScHaiXuanBean;
import com.syrora.kangtaicloud.ui.my.SCHaiXuanFragment;
import com.zzwxjc.common.commonutils.ToastUitl;

public class SCHaiXuanFragmentPresenter extends XPresent<SCHaiXuanFragment> {
    public void getScHaiXuanData(){
        DataManager.getScHaiXuanData(getV(), new ApiSubscriber<ScHaiXuanBean>() {
            @Override
            protected void onFail(NetError error) {
                ToastUitl.showShort("获取数据失败"+error.getLocalizedMessage());
            }

            @Override
            public void onNext(ScHaiXuanBean data) {
                // A response without resultData is handled like a failure but with its own retry
                // message, so showScData never receives null.
                if(data!=null && data.resultData!=null){
                    getV().showScData(data.resultData);
                }else{
                    ToastUitl.showShort("获取数据失败，请重试");
                }
            }
        });
    }
}
