/*
 * Registers a new account. clickMethod routes the send-code, register and leave buttons, register
 * validates the form before calling RegisterActivityPresenter.toRegister, and showRegSuccess swaps
 * the form for the success layout. startDownTimer runs the countdown on sendCode.
 */
package com.syrora.kangtaicloud.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.ui.login.presenter.RegisterActivityPresenter;
import com.zzwxjc.common.base.BaseActivity2;

/**
 * 注册：手机号 + 验证码 + 两次密码，成功后显示成功布局
 */
public class RegisterActivity extends BaseActivity2<RegisterActivityPresenter> {

    View topView;
    TextView mTitle;
    EditText regPhone;
    EditText regCode;
    EditText regPwd;
    EditText reRegPwd;
    View successLayout;
    View regLayout;
    TextView sendCode;

    private SendCodeTimer timer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected View setLayoutTopView() {
        return topView;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTitle.setText("注册");
        // The timer is built on the sendCode field, so that view must already be assigned when
        // initData runs.
        timer = new SendCodeTimer(sendCode);
    }

    @Override
    public RegisterActivityPresenter newP() {
        return new RegisterActivityPresenter();
    }

    public void clickMethod(View view) {
        switch (view.getId()) {
            case R.id.send_code:
                String phone = regPhone.getText().toString();
                if (phone.length() != 11) {
                    showShortToast("请输入正确的手机号");
                    return;
                }
                getP().sendCode(phone);
                break;
            case R.id.reg_reg:
                register();
                break;
            case R.id.m_back:
            // The back, go-to-login and start-using buttons all just close the page.
            case R.id.to_login:
            case R.id.reg_to_use:
                finish();
                break;
        }
    }

    private void register() {
        String phone = regPhone.getText().toString();
        String code = regCode.getText().toString();
        String pwd = regPwd.getText().toString();
        // The checks run in order and stop at the first failure: phone, code, password, then the
        // repeat. A password of abc with a repeat of abd, or with an empty repeat, shows
        // 两次输入的密码不一致.
        if (phone.length() != 11) {
            showShortToast("请输入正确的手机号");
        } else if (TextUtils.isEmpty(code)) {
            showShortToast("请输入验证码");
        } else if (TextUtils.isEmpty(pwd)) {
            showShortToast("请输入密码");
        } else if (!pwd.equals(reRegPwd.getText().toString())) {
            showShortToast("两次输入的密码不一致");
        } else {
            getP().toRegister(phone, code, pwd);
        }
    }

    public void startDownTimer() {
        timer.start();
    }

    public void showRegSuccess() {
        // Cancelling first stops the hidden send button from counting on after the form is gone.
        timer.cancel();
        regLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }
}
