/*
 * Changes the account phone in two steps on one screen: the user verifies the current phone with a
 * code, then enters and verifies the new phone. onClick validates input and delegates to
 * ChangePhoneActivityPresenter, and showSetNewPhoneLayout hides the first step's layout and shows
 * the second. One timer field serves both steps, so startDownTimer drives whichever send button is
 * current.
 */
package com.syrora.kangtaicloud.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.ui.login.presenter.ChangePhoneActivityPresenter;
import com.zzwxjc.common.base.BaseActivity2;

/**
 * 修改手机号：先验证原手机号，再提交新手机号
 */
public class ChangePhoneActivity extends BaseActivity2<ChangePhoneActivityPresenter> implements View.OnClickListener {

    private View oldLayout;
    private View newLayout;
    private EditText etOldCode;
    private EditText etNewPhone;
    private EditText etNewCode;
    private SendCodeTimer timer;
    /**
     * True once the screen has switched to the new-phone step; guards against switching twice.
     */
    private boolean newStep;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected View setLayoutTopView() {
        return findViewById(R.id.top_view);
    }

    @Override
    public ChangePhoneActivityPresenter newP() {
        return new ChangePhoneActivityPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.m_title)).setText("修改手机号");
        ((TextView) findViewById(R.id.old_phone)).setText(DataManager.getUserPhone());
        oldLayout = findViewById(R.id.old_phone_layout);
        newLayout = findViewById(R.id.new_phone_layout);
        etOldCode = findViewById(R.id.old_code);
        etNewPhone = findViewById(R.id.new_phone);
        etNewCode = findViewById(R.id.new_code);
        timer = new SendCodeTimer(findViewById(R.id.send_code));
        for (int id : new int[]{R.id.m_back, R.id.send_code, R.id.new_send_code, R.id.change_next, R.id.change_ok}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_back:
                finish();
                break;
            case R.id.send_code:
                // The code goes to the stored phone from DataManager, so this case has no typed
                // input to validate.
                getP().sendOldPhoneCode(DataManager.getUserPhone());
                break;
            case R.id.change_next:
                if (TextUtils.isEmpty(etOldCode.getText())) {
                    showShortToast("请输入验证码");
                    return;
                }
                getP().goNext(etOldCode.getText().toString());
                break;
            case R.id.new_send_code:
                // EditText.length() counts the typed characters, applying the same 11-character
                // rule used on the other screens.
                if (etNewPhone.length() != 11) {
                    showShortToast("请输入正确的手机号");
                    return;
                }
                getP().sendNewPhoneCode(etNewPhone.getText().toString());
                break;
            case R.id.change_ok:
                // The new phone is checked again because it can be edited after its code was sent.
                if (etNewPhone.length() != 11) {
                    showShortToast("请输入正确的手机号");
                } else if (TextUtils.isEmpty(etNewCode.getText())) {
                    showShortToast("请输入验证码");
                } else {
                    getP().submit(etNewPhone.getText().toString(), etNewCode.getText().toString());
                }
                break;
        }
    }

    public void startDownTimer() {
        timer.start();
    }

    /**
     * 原手机号验证通过，切到新手机号步骤，倒计时改在新的发送按钮上
     */
    public void showSetNewPhoneLayout() {
        // Repeated calls return here, so a second call cannot cancel the new step's countdown and
        // rebuild the timer.
        if (newStep) {
            return;
        }
        newStep = true;
        // The old countdown is cancelled before the field is reassigned; otherwise its ticks would
        // keep changing the first step's button with no reference left to stop it.
        timer.cancel();
        timer = new SendCodeTimer(findViewById(R.id.new_send_code));
        oldLayout.setVisibility(View.GONE);
        newLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }
}
