/*
 * Loads sleep records through DataManager and passes resultData to showSleepData when resultStatus
 * is true. A network failure, or a false or null response, shows a failure toast instead.
 */
package com.syrora.kangtaicloud.ui.health.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.SleepRecordBean;
import com.syrora.kangtaicloud.ui.health.SleepRecordActivity;

public class SleepRecordActivityPresenter extends XPresent<SleepRecordActivity> {

    public void getSleepData() {
        DataManager.getSleepData(getV(), new ApiSubscriber<SleepRecordBean>() {
            @Override
            protected void onFail(NetError e) {
                getV().showShortToast("获取数据失败" + e.getMessage());
            }

            @Override
            public void onNext(SleepRecordBean sleepRecordBean) {
                // resultData is passed on as-is, so a successful response with null data still
                // reaches showSleepData.
                if (sleepRecordBean != null && sleepRecordBean.resultStatus) {
                    getV().showSleepData(sleepRecordBean.resultData);
                } else {
                    getV().showShortToast("获取数据失败");
                }
            }
        });
    }
}
