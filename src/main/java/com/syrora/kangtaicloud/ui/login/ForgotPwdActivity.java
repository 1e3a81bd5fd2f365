/*
 * Runs a two-step password reset: the user requests a code for a phone number and enters the code,
 * then types a new password twice. clickMethod sends taps to private checks, which pass valid
 * input to ForgotPwdActivityPresenter through getP(). startDownTimer and showSetNewPwdLayout are
 * public and not called in this class. They start the resend countdown and swap the code layout
 * for the new-password layout. The phone number saved when a code is requested is reused by both
 * later steps.
 */
package com.syrora.kangtaicloud.ui.login;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.ui.login.presenter.ForgotPwdActivityPresenter;
import com.zzwxjc.common.base.BaseActivity2;

public class ForgotPwdActivity extends BaseActivity2<ForgotPwdActivityPresenter> {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.m_title)
    TextView mTitle;

    @BindView(R.id.forgot_phone)
    EditText etPhone;
    @BindView(R.id.forgot_code)
    EditText etCode;
    @BindView(R.id.send_code_layout)
    View sendCodeLayout;
    @BindView(R.id.new_pwd_layout)
    View newPwdLayout;
    @BindView(R.id.pwd_1)
    TextView pwd_1;
    @BindView(R.id.pwd_2)
    TextView pwd_2;
    @BindView(R.id.send_code)
    TextView sendCode;
    /**
     * Created in initData and cancelled and cleared in onDestroy.
     */
    private MyCountDownTimer myCountDownTimer;

    /**
     * Written only in sendCode, so later steps use the number typed at the last send tap even if
     * the field was edited afterward.
     */
    private String phone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgot_pwd;
    }

    @Override
    protected View setLayoutTopView() {
        return topView;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The timer is built up front so startDownTimer can start it without creating it first.
        initDownTimer();
        mTitle.setText("忘记密码");
    }

    @Override
    public ForgotPwdActivityPresenter newP() {
        return new ForgotPwdActivityPresenter();
    }


    @OnClick({R.id.m_back, R.id.forgot_next, R.id.forgot_ok, R.id.send_code})
    public void clickMethod(View view) {
        switch (view.getId()) {
            case R.id.m_back:
                finish();
                break;
            case R.id.forgot_next:
                toNext();
                break;
            case R.id.forgot_ok://重置新密码确认
                toSetNewPwd();
                break;
            case R.id.send_code:
                sendCode();
                break;
        }
    }

    private void toSetNewPwd() {
        String newPwd = pwd_1.getText().toString();
        String confirmPwd = pwd_2.getText().toString();
        // Both fields must be filled before they are compared; either one empty stops here with a
        // prompt.
        if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(confirmPwd)) {
            showShortToast("请输入密码");
            return;
        }
        if (newPwd.equals(confirmPwd)) {
            // The stored phone from sendCode is used here, not the current contents of the phone
            // field.
            getP().toSetNewPwd(phone, newPwd);
        } else {
            showShortToast("两次输入的密码不一致");
        }

    }

    /**
     * 下一步
     */
    private void toNext() {
        String code = etCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showShortToast("请输入验证码");
            return;
        }
        // The code is submitted together with the phone number captured by the last sendCode call.
        getP().toNext(this.phone, code);
    }

    private void sendCode() {
        // The number is stored before it is validated, so an empty or wrong-length entry still
        // replaces the previously stored phone.
        this.phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(this.phone)) {
            showShortToast("请输入手机号");
            return;
        }
        // Only the length is checked: any 11 characters pass, while a 10-digit entry shows the
        // format toast.
        if (this.phone.length() == 11) {
            getP().sendCode(this.phone);
        } else {
            showShortToast("手机号格式不正确");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.myCountDownTimer != null) {
            // Cancelling stops pending ticks and the finish callback from reaching views of a
            // destroyed activity.
            this.myCountDownTimer.cancel();
            this.myCountDownTimer = null;
        }
    }

    private void initDownTimer() {
        // The countdown lasts 60000 ms in total and ticks every 1000 ms, which gives about 60
        // updates of the label.
        myCountDownTimer = new MyCountDownTimer(60000, 1000);
    }

    public void startDownTimer() {
        myCountDownTimer.start();
    }

    /**
     * 展示新密码界面
     */
    public void showSetNewPwdLayout() {
        sendCodeLayout.setVisibility(View.GONE);
        newPwdLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 重新发送验证码
     */
    private class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    总时长
         * @param countDownInterval 间隔时间
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // sendCode is cleared when the bindings are released, so a late tick must not touch
            // it.
            if (sendCode != null) {
                sendCode.setClickable(false);
                // Integer division gives whole seconds, for example 59400 ms becomes 59, which is
                // placed before the resend text while clicks stay disabled.
                sendCode.setText((millisUntilFinished / 1000) + getResources().getString(R.string.msg_rg_re_send_code));
                sendCode.setTextColor(Color.parseColor("#BDBDBD"));
            }
        }

        @Override
        public void onFinish() {
            if (sendCode != null) {
                // When the countdown ends, the label, the click state and the active color are all
                // restored so a new code can be requested.
                sendCode.setText(R.string.msg_rg_re_send);
                sendCode.setClickable(true);
                sendCode.setTextColor(Color.parseColor("#3FD7AF"));
            }
        }
    }

}
