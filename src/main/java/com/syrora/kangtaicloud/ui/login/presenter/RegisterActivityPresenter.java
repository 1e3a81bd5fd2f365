/*
 * Handles registration. sendCode requests a verification code and starts the countdown on success.
 * toRegister submits the phone, code and password; if the server accepts, the view switches to its
 * success state, and otherwise it shows the server's message.
 */
package com.syrora.kangtaicloud.ui.login.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.BaseBean;
import com.syrora.kangtaicloud.ui.login.RegisterActivity;

public class RegisterActivityPresenter extends XPresent<RegisterActivity>{

    public void sendCode(String phone) {
        DataManager.sendCode(phone, getV(), new ApiSubscriber<BaseBean>() {
            @Override
            protected void onFail(NetError error) {
                getV().showShortToast("发送失败"+error.getMessage());
            }
            @Override
            public void onNext(BaseBean result) {
                getV().showShortToast(result.errorMessage);
                // The countdown starts only for an accepted send; the message is shown either way.
                if (result!=null&&result.resultStatus){
                    getV().startDownTimer();
                }
            }
        });
    }

    /**
     * Arguments pass to DataManager.toRegister in the same order.
     */
    public void toRegister(String phone, String code, String savePwd) {
        DataManager.toRegister(phone, code, savePwd, getV(), new ApiSubscriber<BaseBean>() {
            @Override
            protected void onFail(NetError error) {
                getV().showShortToast("发送失败"+error.getMessage());
            }

            @Override
            public void onNext(BaseBean result) {
                if (result!=null&&result.resultStatus){
                    // Registration stores no user data and does not log in; the view only shows
                    // its success state.
                    getV().showRegSuccess();
                }else {
                    getV().showShortToast(result.errorMessage);
                }
            }
        });
    }
}
