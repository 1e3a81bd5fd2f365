/*
 * Sets a new password for the phone number held by DataManager after the user types it twice. A
 * text watcher on each input field shows that field's clear icon only while the field has text.
 * clickMehtod sends back, clear and submit taps to their actions. submit checks that both fields
 * are filled and equal before toSetNewPwd sends the request, and the callback closes the screen
 * only when the response reports success.
 */
package com.syrora.kangtaicloud.ui.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.BaseBean;
import com.zzwxjc.common.base.BaseActivity2;

public class ChangePwdActivity extends BaseActivity2 {

    @BindView(R.id.m_title)
    TextView mTitlte;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.input_pwd)
    EditText inputPwd;
    @BindView(R.id.clear_one)
    ImageView clearOne;
    @BindView(R.id.check_pwd)
    EditText checkPwd;
    @BindView(R.id.clear_two)
    ImageView clearTwo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected View setLayoutTopView() {
        return topView;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTitlte.setText("修改密码");

        inputPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The icon follows the content after every edit, so deleting the last character
                // hides it and typing the first shows it; clearing the field from the icon also
                // fires this and hides it again.
                if (TextUtils.isEmpty(s))
                    clearOne.setVisibility(View.GONE);
                else
                    clearOne.setVisibility(View.VISIBLE);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        checkPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s))
                    clearTwo.setVisibility(View.GONE);
                else
                    clearTwo.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public Object newP() {
        // No presenter is supplied; this screen never calls getP() and sends its request through
        // DataManager directly.
        return null;
    }

    /**
     * Each id listed here needs a matching case below; an id with no case is bound but does
     * nothing when tapped.
     */
    @OnClick({R.id.m_back, R.id.clear_one, R.id.clear_two, R.id.forgot_next})
    public void clickMehtod(View view) {
        switch (view.getId()) {
            case R.id.m_back:
                finish();
                break;
            case R.id.clear_one:
                inputPwd.setText("");
                break;
            case R.id.clear_two:
                checkPwd.setText("");
                break;
            case R.id.forgot_next:
                submit();
                break;

        }
    }

    private void submit() {

        String newPwd = inputPwd.getText().toString();
        String confirmPwd = checkPwd.getText().toString();
        // The emptiness test must come first: two empty fields are equal strings, so without it an
        // empty password would be sent.
        if (!TextUtils.isEmpty(newPwd) && !TextUtils.isEmpty(confirmPwd)) {
            // The comparison is exact and case-sensitive, so "abc " and "abc" count as different
            // and show the mismatch toast.
            if (newPwd.equals(confirmPwd)) {
                // The phone number is not typed on this screen; it comes from the user data that
                // DataManager holds.
                toSetNewPwd(DataManager.getUserPhone(), newPwd);
            } else {
                showShortToast("两次输入不一致");
            }
        } else {
            showShortToast("内容不能为空");
        }
    }

    public void toSetNewPwd(String phone, String pwd) {
        // On a reply the screen closes only when resultStatus is true; otherwise the reply's
        // errorMessage is shown and the user stays on the screen to try again.
        DataManager.forgotPwd(phone, pwd, this, new ApiSubscriber<BaseBean>() {
            @Override
            public void onNext(BaseBean baseBean) {
                if (baseBean != null && baseBean.resultStatus) {
                    showShortToast("修改成功");
                    finish();
                } else {
                    showShortToast(baseBean.errorMessage);
                }
            }

            @Override
            protected void onFail(NetError error) {
                // A failed request shows the failure prefix followed by the error's message.
                showShortToast("修改失败" + error.getMessage());
            }
        });
    }

}
