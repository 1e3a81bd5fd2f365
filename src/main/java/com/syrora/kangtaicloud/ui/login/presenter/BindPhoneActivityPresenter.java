/*
 * Handles the phone-binding screen: sendNewPhoneCode requests a verification code and bindPhone
 * links the phone to the given wxOpenId. Both calls go through DataManager with the view passed
 * in, and results come back through ApiSubscriber callbacks. A successful bind stores the returned
 * user and device data, posts four RxBus events and closes the screen.
 */
package com.syrora.kangtaicloud.ui.login.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.BaseBean;
import com.syrora.kangtaicloud.data.bean.KtDeviceBean;
import com.syrora.kangtaicloud.data.bean.LoginBean;
import com.syrora.kangtaicloud.ui.login.BindPhoneActivity;
import com.zzwxjc.common.baserx.RxBus;
import com.zzwxjc.common.commonutils.ToastUitl;

public class BindPhoneActivityPresenter extends XPresent<BindPhoneActivity> {

    /**
     * The server's errorMessage is shown whatever the outcome; the resend countdown starts only
     * when resultStatus is true, so a failed send lets the user retry at once.
     */
    public void sendNewPhoneCode(String newPhone) {
        DataManager.sendCode(newPhone, getV(), new ApiSubscriber<BaseBean>() {
            @Override
            protected void onFail(NetError error) {
                getV().showShortToast("发送失败"+error.getMessage());
            }
            @Override
            public void onNext(BaseBean result) {
                getV().showShortToast(result.errorMessage);
                if (result!=null&&result.resultStatus){
                    getV().startDownTimer();
                }
            }
        });
    }

    /**
     * DataManager takes the open id first, then the phone and the code.
     */
    public void bindPhone(String phone, String code, String wxOpenId) {
        DataManager.wxBindPhone(wxOpenId, phone, code, getV(), new ApiSubscriber<LoginBean>() {


            @Override
            protected void onFail(NetError error) {
                ToastUitl.showShort("绑定失败"+error.getLocalizedMessage());

            }

            @Override
            public void onNext(LoginBean loginBean) {
                // Success here is judged by a non-null resultData; resultStatus is not consulted.
                if (loginBean ==null||loginBean.resultData==null){
                    ToastUitl.showShort("绑定失败，请重试");
                }else {
                    getV().showShortToast("绑定成功");
                    // Data is saved before the events are posted, so subscribers that read the
                    // stored user see the new login.
                    DataManager.saveUserData(loginBean);
                    DataManager.saveDeviceInfo(new KtDeviceBean(loginBean.resultData.getBluetoothName(), loginBean.resultData.getBluetoothMac()));
                    RxBus.getInstance().post("SET_PUSH_DATA", null);
                    RxBus.getInstance().post("UPDATE_DEVICE_CONNECT_STATE2", null);
                    RxBus.getInstance().post("UPDATE_LOGIN_INFO", null);
                    RxBus.getInstance().post("OPEN_MY_FRAGMENT", null);

                    // Closes only on success; on failure the screen stays open for another
                    // attempt.
                    getV().finish();
                }
            }
        });
    }
}
