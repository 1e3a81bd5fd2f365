/*
 * Fetches step counts for one date and hands resultData to the activity's showStepData when the
 * server reports success. A network error, or a false or null response, ends in a toast.
 */
package com.syrora.kangtaicloud.ui.health.presenter;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.StepNumberBean;
import com.syrora.kangtaicloud.ui.health.StepNumberActivity;

public class StepNumberActivityPresenter extends XPresent<StepNumberActivity> {
    public void getStepNumberData(String stepDate) {
        // An empty or null date returns at once, with no request and no message to the user.
        if (TextUtils.isEmpty(stepDate)) {
            return;
        }
        DataManager.getStepNumberData(stepDate, getV(), new ApiSubscriber<StepNumberBean>() {
            @Override
            protected void onFail(NetError e) {
                getV().showShortToast("获取步数信息失败" + e.getMessage());
            }

            @Override
            public void onNext(StepNumberBean stepNumberBean) {
                if (stepNumberBean != null && stepNumberBean.resultStatus) {
                    getV().showStepData(stepNumberBean.resultData);
                } else {
                    getV().showShortToast("获取步数信息失败");
                }
            }
        });
    }
}
