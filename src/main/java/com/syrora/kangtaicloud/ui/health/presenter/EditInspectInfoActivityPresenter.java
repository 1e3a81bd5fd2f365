/*
 * Collects the inspection booking form from the attached activity, checks it and sends it through
 * DataManager, closing the activity once the server reports success. getInspectOrderDetail loads
 * an existing order so the activity can fill its form through showData.
 */
package com.syrora.kangtaicloud.ui.health.presenter;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.BaseBean;
import com.syrora.kangtaicloud.data.bean.InspectOrderDetailBean;
import com.syrora.kangtaicloud.ui.health.EditInspectInfoActivity;
import com.zzwxjc.common.commonutils.ToastUitl;

public class EditInspectInfoActivityPresenter extends XPresent<EditInspectInfoActivity> {

    /**
     * Checks the fields in a fixed order: name, ID number, phone, then examination time. It stops
     * at the first empty one, so each tap shows a single prompt, and nothing is sent until all
     * four are non-empty.
     */
    public void updateInspectInfo(String inspectId) {
        String name = getV().eEd1.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUitl.showShort("请填写姓名");
            return;
        }
        String idNo = getV().eEd2.getText().toString();
        if (TextUtils.isEmpty(idNo)) {
            ToastUitl.showShort("请填写身份证号");
            return;
        }
        String phone = getV().eEd3.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUitl.showShort("请填写手机号");
            return;
        }
        // The time comes from the activity's selectTime field rather than an input box; an empty
        // or null value blocks submission.
        String examineTime = getV().selectTime;
        if (TextUtils.isEmpty(examineTime)) {
            ToastUitl.showShort("请选择体检时间");
            return;
        }
        DataManager.updateInspectInfo(inspectId, name, idNo, phone, examineTime, getV(), new ApiSubscriber<BaseBean>() {
            @Override
            protected void onFail(NetError e) {
                ToastUitl.showShort("信息提交失败" + e.getLocalizedMessage());
            }

            @Override
            public void onNext(BaseBean baseBean) {
                // There are three outcomes: success shows a toast and closes the activity, a
                // response with resultStatus false shows the server's errorMessage, and a null
                // response shows a generic retry prompt.
                if (baseBean != null && baseBean.resultStatus) {
                    ToastUitl.showShort("信息提交成功");
                    getV().finish();
                } else if (baseBean != null) {
                    ToastUitl.showShort(baseBean.errorMessage);
                } else {
                    ToastUitl.showShort("信息提交失败，请重试");
                }
            }
        });
    }

    public void getInspectOrderDetail(String orderId) {
        DataManager.getInspectOrderDetail(orderId, getV(), new ApiSubscriber<InspectOrderDetailBean>() {
            @Override
            protected void onFail(NetError e) {
                ToastUitl.showShort("获取数据失败" + e.getLocalizedMessage());
            }

            @Override
            public void onNext(InspectOrderDetailBean inspectOrderDetailBean) {
                // Only a non-null resultData reaches showData; a null body or a missing resultData
                // gives the retry toast instead.
                if (inspectOrderDetailBean != null && inspectOrderDetailBean.resultData != null) {
                    getV().showData(inspectOrderDetailBean.resultData);
                } else {
                    ToastUitl.showShort("获取数据失败，请重试");
                }
            }
        });
    }
}
