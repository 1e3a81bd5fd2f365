/*
 * Handles the login screen. toLogin submits the phone, password and code. On success it stores the
 * user and the device info taken from the response, posts four RxBus events and closes the screen.
 * sendCode requests a verification code and starts the countdown on success. getAboutData fetches
 * the about content and passes its resultData to the view's showXieYi.
 */
package com.syrora.kangtaicloud.ui.login.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.AboutBean;
import com.syrora.kangtaicloud.data.bean.BaseBean;
import com.syrora.kangtaicloud.data.bean.KtDeviceBean;
import com.syrora.kangtaicloud.data.bean.LoginBean;
import com.syrora.kangtaicloud.ui.login.LoginActivity;
import com.zzwxjc.common.baserx.RxBus;

public class LoginActivityPresenter extends XPresent<LoginActivity> {

    /**
     * Both password and code are forwarded; which one counts is left to the server.
     */
    public void toLogin(String phone, String password, String code) {
        // DataManager.toLogin takes code before password, unlike this method's order.
        DataManager.toLogin(phone, code, password, getV(), new ApiSubscriber<LoginBean>() {
            @Override
            protected void onFail(NetError error) {
                getV().showShortToast("登录失败"+error.getMessage());
            }

            @Override
            public void onNext(LoginBean loginBean) {
                // Success needs both a non-null bean and a true resultStatus, a stricter test than
                // the bind-phone flow, which checks only resultData.
                if (loginBean != null&&loginBean.resultStatus) {
                    getV().showShortToast("登录成功");
                    DataManager.saveUserData(loginBean);
                    // The device record is built from the bluetooth name and MAC returned with the
                    // login.
                    DataManager.saveDeviceInfo(new KtDeviceBean(loginBean.resultData.getBluetoothName(),loginBean.resultData.getBluetoothMac()));
                    // These are the same four events, in the same order, as after a phone bind, so
                    // listeners see one sequence for either kind of login.
                    RxBus.getInstance().post("SET_PUSH_DATA", null);
                    RxBus.getInstance().post("UPDATE_DEVICE_CONNECT_STATE2",null);
                    RxBus.getInstance().post("UPDATE_LOGIN_INFO",null);
                    RxBus.getInstance().post("OPEN_MY_FRAGMENT",null);

                    getV().finish();
                } else {
                    getV().showShortToast(loginBean.errorMessage);
                }
            }
        });

    }

    public void sendCode(String phone) {
        DataManager.sendCode(phone, getV(), new ApiSubscriber<BaseBean>() {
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
    public void getAboutData(){
        DataManager.getAboutData(getV(), new ApiSubscriber<AboutBean>() {
            // Failures are ignored, so the view keeps whatever it already shows.
            @Override
            protected void onFail(NetError error) {

            }

            @Override
            public void onNext(AboutBean aboutBean) {
                // The view is updated only on a successful response.
                if (aboutBean!=null&&aboutBean.resultStatus){
                    getV().showXieYi(aboutBean.resultData);
                }
            }
        });
    }
}
