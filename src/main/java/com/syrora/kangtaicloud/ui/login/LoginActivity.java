/*
 * Signs the user in by phone and password, by phone and SMS code, or through Weixin. onClick
 * toggles between the password and code layouts via codeMode and routes the other buttons, and
 * login builds the credentials and passes them to LoginActivityPresenter. Weixin login gets an
 * openid through UMShareAPI; checkWxBind then either stores the returned user and posts RxBus
 * events or opens the bind-phone page. The presenter is asked for about data at startup and hands
 * it back through showXieYi, and the agreement and privacy links read it.
 */
package com.syrora.kangtaicloud.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.syrora.kangtaicloud.MyApplication;
import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.app.RouteUtil;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.AboutBean;
import com.syrora.kangtaicloud.data.bean.KtDeviceBean;
import com.syrora.kangtaicloud.data.bean.LoginBean;
import com.syrora.kangtaicloud.ui.login.presenter.LoginActivityPresenter;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zzwxjc.common.base.BaseActivity2;
import com.zzwxjc.common.baserx.RxBus;

import java.util.Map;

/**
 * 登录：密码登录 / 验证码登录，注册、忘记密码入口，微信登录（未绑定手机时去绑定）
 */
public class LoginActivity extends BaseActivity2<LoginActivityPresenter> implements View.OnClickListener {

    private EditText etPhone;
    private EditText etPwd;
    private EditText etCode;
    private View pwdLayout;
    private View codeLayout;
    private TextView switchMode;
    private TextView sendCode;
    private View xieYiLayout;
    private SendCodeTimer timer;
    /**
     * False shows the password layout and true the code layout; login reads only the field of the
     * active mode.
     */
    private boolean codeMode;
    /**
     * Null until showXieYi is called with the fetched about data.
     */
    private AboutBean.ResultData about;

    /**
     * Builds the intent from the application context, so callers need no Activity of their own.
     */
    public static Intent makeIntent() {
        return new Intent(MyApplication.getAppContext(), LoginActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected View setLayoutTopView() {
        return findViewById(R.id.top_view);
    }

    @Override
    public LoginActivityPresenter newP() {
        return new LoginActivityPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.m_title)).setText("登录");
        etPhone = findViewById(R.id.login_phone);
        etPwd = findViewById(R.id.login_pwd);
        etCode = findViewById(R.id.login_code);
        pwdLayout = findViewById(R.id.login_pwd_layout);
        codeLayout = findViewById(R.id.login_code_layout);
        switchMode = findViewById(R.id.login_switch);
        sendCode = findViewById(R.id.send_code);
        xieYiLayout = findViewById(R.id.login_xieyi_layout);
        timer = new SendCodeTimer(sendCode);
        for (int id : new int[]{R.id.m_back, R.id.login_login, R.id.login_switch, R.id.send_code,
                R.id.to_register, R.id.to_forgot, R.id.login_wx, R.id.login_agreement, R.id.login_privacy}) {
            findViewById(id).setOnClickListener(this);
        }
        // Asks the presenter for the about data that later reaches showXieYi.
        getP().getAboutData();
    }

    @Override
    public void onClick(View v) {
        // The phone text is read for every click, though only send_code and login_login use it.
        String phone = etPhone.getText().toString();
        switch (v.getId()) {
            case R.id.m_back:
                finish();
                break;
            case R.id.login_switch:
                // Each tap flips the mode: going from password (false) to code (true) hides the
                // password layout, shows the code layout and relabels the switch 密码登录 to offer the
                // way back.
                codeMode = !codeMode;
                pwdLayout.setVisibility(codeMode ? View.GONE : View.VISIBLE);
                codeLayout.setVisibility(codeMode ? View.VISIBLE : View.GONE);
                switchMode.setText(codeMode ? "密码登录" : "验证码登录");
                break;
            case R.id.send_code:
                if (phone.length() != 11) {
                    showShortToast("请输入正确的手机号");
                    return;
                }
                getP().sendCode(phone);
                break;
            case R.id.login_login:
                login(phone);
                break;
            case R.id.to_register:
                RouteUtil.openRegisterPage();
                break;
            case R.id.to_forgot:
                RouteUtil.openForgotPwdPage();
                break;
            case R.id.login_wx:
                wxLogin();
                break;
            case R.id.login_agreement:
                RouteUtil.openCommonInfoPage("用户协议", "用户协议", about.getAgreement());
                break;
            case R.id.login_privacy:
                RouteUtil.openCommonInfoPage("隐私政策", "隐私政策", about.getPrivacyProtection());
                break;
        }
    }

    private void login(String phone) {
        if (phone.length() != 11) {
            showShortToast("请输入正确的手机号");
            return;
        }
        // 密码登录时 code 为空，验证码登录时 password 为空
        String pwd = codeMode ? "" : etPwd.getText().toString();
        String code = codeMode ? etCode.getText().toString() : "";
        // Because the inactive credential is always empty, this checks only the active one: in
        // password mode with an empty password both strings are empty, and 请输入密码 is shown.
        if (TextUtils.isEmpty(pwd) && TextUtils.isEmpty(code)) {
            showShortToast(codeMode ? "请输入验证码" : "请输入密码");
            return;
        }
        getP().toLogin(phone, pwd, code);
    }

    private void wxLogin() {
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA shareMedia) {
            }

            @Override
            public void onComplete(SHARE_MEDIA shareMedia, int action, Map<String, String> data) {
                // A null data map or a missing or empty openid is reported as a failure without
                // calling the server.
                String openId = data == null ? null : data.get("openid");
                if (TextUtils.isEmpty(openId)) {
                    showShortToast("微信登录失败");
                } else {
                    checkWxBind(openId);
                }
            }

            @Override
            public void onError(SHARE_MEDIA shareMedia, int action, Throwable throwable) {
                showShortToast("微信登录失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA shareMedia, int action) {
                showShortToast("已取消微信登录");
            }
        });
    }

    /**
     * 已绑定手机的微信直接登录，否则去绑定手机号
     */
    private void checkWxBind(String openId) {
        DataManager.checkWxBind(openId, this, new ApiSubscriber<LoginBean>() {
            @Override
            protected void onFail(NetError error) {
                showShortToast("登录失败" + error.getMessage());
            }

            @Override
            public void onNext(LoginBean loginBean) {
                // Success saves the user and the Bluetooth name and MAC from the response as
                // device info, then posts four RxBus events by name, each with no payload.
                if (loginBean != null && loginBean.resultStatus && loginBean.resultData != null) {
                    showShortToast("登录成功");
                    DataManager.saveUserData(loginBean);
                    DataManager.saveDeviceInfo(new KtDeviceBean(loginBean.resultData.getBluetoothName(), loginBean.resultData.getBluetoothMac()));
                    RxBus.getInstance().post("SET_PUSH_DATA", null);
                    RxBus.getInstance().post("UPDATE_DEVICE_CONNECT_STATE2", null);
                    RxBus.getInstance().post("UPDATE_LOGIN_INFO", null);
                    RxBus.getInstance().post("OPEN_MY_FRAGMENT", null);
                } else {
                    // Any other response, including a false status, is treated as an unbound
                    // account and opens the bind-phone page with the openId.
                    RouteUtil.wxBindPhone(openId);
                }
                // The login page closes on both branches; only onFail keeps it open.
                finish();
            }
        });
    }

    public void startDownTimer() {
        timer.start();
    }

    /**
     * Stores the data first so the links can read it, then reveals the agreement layout.
     */
    public void showXieYi(AboutBean.ResultData data) {
        about = data;
        xieYiLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so it can finish the Weixin authorization started in
        // wxLogin.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer updates the send button after the page is gone.
        timer.cancel();
    }
}
