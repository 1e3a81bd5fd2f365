/*
 * Binds a phone number to a Weixin account identified by the openId passed in the intent. Clicks
 * are validated here and handed to BindPhoneActivityPresenter, which sends the code to the new
 * phone and submits phone, code and openId together; startDownTimer runs the countdown on the send
 * button.
 */
package com.syrora.kangtaicloud.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.ui.login.presenter.BindPhoneActivityPresenter;
import com.zzwxjc.common.base.BaseActivity2;

/**
 * 微信登录后绑定手机号
 */
public class BindPhoneActivity extends BaseActivity2<BindPhoneActivityPresenter> implements View.OnClickListener {
    /**
     * Intent extra key under which initData reads the openId.
     */
    public static final String BIND_PHONE_OPEN_ID_KEY = "BIND_PHONE_OPEN_ID_KEY";

    private EditText etPhone;
    private EditText etCode;
    private SendCodeTimer timer;
    private String openId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected View setLayoutTopView() {
        return findViewById(R.id.top_view);
    }

    @Override
    public BindPhoneActivityPresenter newP() {
        return new BindPhoneActivityPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getStringExtra returns null if the extra is absent, and that null is passed on to
        // bindPhone unchanged.
        openId = getIntent().getStringExtra(BIND_PHONE_OPEN_ID_KEY);
        ((TextView) findViewById(R.id.m_title)).setText("绑定手机号");
        etPhone = findViewById(R.id.bind_phone);
        etCode = findViewById(R.id.bind_code);
        TextView sendCode = findViewById(R.id.send_code);
        timer = new SendCodeTimer(sendCode);
        sendCode.setOnClickListener(this);
        findViewById(R.id.m_back).setOnClickListener(this);
        findViewById(R.id.bind_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.m_back) {
            finish();
            return;
        }
        String phone = etPhone.getText().toString();
        // The phone length is checked before either request; the code is checked only for the bind
        // button.
        if (phone.length() != 11) {
            showShortToast("请输入正确的手机号");
        } else if (v.getId() == R.id.send_code) {
            getP().sendNewPhoneCode(phone);
        } else if (TextUtils.isEmpty(etCode.getText())) {
            showShortToast("请输入验证码");
        } else {
            getP().bindPhone(phone, etCode.getText().toString(), openId);
        }
    }

    public void startDownTimer() {
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer updates the button of a finished page.
        timer.cancel();
    }
}
