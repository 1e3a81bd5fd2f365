/*
 * Runs a three-step password reset. sendCode requests a verification code and starts the countdown
 * on success. toNext has the server check the phone and code; on acceptance it switches the view
 * to the new-password layout. toSetNewPwd sends the phone and new password, and on success it
 * reports it and closes the screen.
 */
package com.syrora.kangtaicloud.ui.login.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.BaseBean;
import com.syrora.kangtaicloud.ui.login.ForgotPwdActivity;

public class ForgotPwdActivityPresenter extends XPresent<ForgotPwdActivity> {

    public void sendCode(String phone) {
        DataManager.sendCode(phone, getV(), new ApiSubscriber<BaseBean>() {
            @Override
            protected void onFail(NetError error) {
                getV().showShortToast("发送失败"+error.getMessage());
            }
            @Override
            public void onNext(BaseBean result) {
                getV().showShortToast(result.errorMessage);
                // The countdown starts only for an accepted send; the server message is shown
                // either way.
                if (result!=null&&result.resultStatus){
                    getV().startDownTimer();
                }
            }
        });
    }

    public void toNext(String phone, String code) {
        DataManager.checkForgetPwdCode(phone, code, getV(), new ApiSubscriber<BaseBean>() {
            @Override
            protected void onFail(NetError error) {
                getV().showShortToast("操作失败"+error.getMessage());
            }
            @Override
            public void onNext(BaseBean result) {
                // On rejection the view stays on the code step and shows the server's reason.
                if (result!=null&&result.resultStatus){
                    getV().showSetNewPwdLayout();
                }else {
                    getV().showShortToast(result.errorMessage);
                }
            }
        });
    }

    /**
     * Unlike toNext, no verification code is passed with this request.
     */
    public void toSetNewPwd(String phone, String newPassword) {
        DataManager.forgotPwd(phone, newPassword, getV(), new ApiSubscriber<BaseBean>() {
            @Override
            protected void onFail(NetError error) {
                getV().showShortToast("修改失败"+error.getMessage());
            }
            @Override
            public void onNext(BaseBean result) {
                // Only a true resultStatus closes the screen; otherwise the user stays on the
                // new-password step.
                if (result!=null&&result.resultStatus){
                    getV().showShortToast("修改成功");
                    getV().finish();
                }else {
                    getV().showShortToast(result.errorMessage);
                }
            }
        });
    }
}
