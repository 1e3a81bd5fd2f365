/*
 * Handles changing the account phone in two stages. First a code is sent to the old phone, and
 * goNext checks it; on acceptance the view switches to the new-phone layout. Then a code is sent
 * to the new phone, and submit sends that code with the new number. After the server accepts,
 * submit rewrites the phone in the locally stored user so cached data matches, announces the
 * change on RxBus and closes the screen.
 */
package com.syrora.kangtaicloud.ui.login.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.BaseBean;
import com.syrora.kangtaicloud.data.bean.LoginBean;
import com.syrora.kangtaicloud.ui.login.ChangePhoneActivity;
import com.zzwxjc.common.baserx.RxBus;

public class ChangePhoneActivityPresenter extends XPresent<ChangePhoneActivity>{

    /**
     * This request is the same as sendOldPhoneCode except for the number passed, and both start
     * the same countdown.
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

    public void sendOldPhoneCode(String oldPhone) {
        DataManager.sendCode(oldPhone, getV(), new ApiSubscriber<BaseBean>() {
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
     * Only the code is sent; no phone number is passed to checkOldPhoneCode.
     */
    public void goNext(String code) {
        DataManager.checkOldPhoneCode(code, getV(), new ApiSubscriber<BaseBean>() {
            @Override
            protected void onFail(NetError error) {
                getV().showShortToast("操作失败"+error.getMessage());
            }
            @Override
            public void onNext(BaseBean result) {
                // A null result gets a generic failure toast; otherwise the server's message is
                // shown whether or not the check passed.
                if (result==null){
                    getV().showShortToast("操作失败");
                }else {
                    getV().showShortToast(result.errorMessage);
                    if (result!=null&&result.resultStatus){
                        getV().showSetNewPhoneLayout();
                    }
                }
            }
        });
    }

    /**
     * The new number is passed both to the server and, on success, into the cached user record.
     */
    public void submit(String newPhone, String code) {
        DataManager.updatePhone(newPhone, code, getV(), new ApiSubscriber<BaseBean>() {
            @Override
            protected void onFail(NetError error) {
                getV().showShortToast("操作失败"+error.getMessage());
            }
            @Override
            public void onNext(BaseBean result) {
                if (result==null){
                    getV().showShortToast("操作失败");
                }else {
                    if (result!=null&&result.resultStatus){
                        getV().showShortToast("修改成功");
                        // Reads the cached user, changes only its phone and writes it back, so the
                        // other stored fields are kept; this expects stored user data to exist.
                        LoginBean loginBean = DataManager.getUserData();
                        loginBean.resultData.setPhone(newPhone);
                        DataManager.saveUserData(loginBean);
                        // Tells RxBus subscribers to refresh the displayed login info with the new
                        // phone.
                        RxBus.getInstance().post("UPDATE_LOGIN_INFO", null);
                        getV().finish();
                    }else {
                        // On rejection the screen stays open with the server's message.
                        getV().showShortToast(result.errorMessage);
                    }
                }
            }
        });

    }
}
