/*
 * Collects a family member's phone number and a verification code and submits them to add a
 * concern. onClick routes the back, send-code and add buttons, while sendCode and addConcern each
 * make one DataManager call and react in their subscribers. A SendCodeTimer tied to the send
 * button starts only after the server accepts a code request, and it is cancelled in onDestroy.
 */
package com.syrora.kangtaicloud.ui.concerns;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.BaseBean;
import com.syrora.kangtaicloud.ui.login.SendCodeTimer;
import com.zzwxjc.common.base.BaseActivity2;

/**
 * 添加关心：输入家人手机号和发到该手机的验证码
 */
public class AddConcernActivity extends BaseActivity2 implements View.OnClickListener {

    private EditText etPhone;
    private EditText etCode;
    /**
     * Created in initData, so onDestroy relies on initData having run.
     */
    private SendCodeTimer timer;

    @Override
    protected View setLayoutTopView() {
        return findViewById(R.id.top_view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_concern;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.m_title)).setText("添加关心");
        etPhone = findViewById(R.id.concern_phone);
        etCode = findViewById(R.id.concern_code);
        timer = new SendCodeTimer(findViewById(R.id.send_code));
        for (int id : new int[]{R.id.m_back, R.id.send_code, R.id.concern_add}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.m_back) {
            finish();
            return;
        }
        String phone = etPhone.getText().toString();
        // The 11-character length check covers both send and add, so neither request goes out
        // with, say, a 10-digit entry; the code field is checked only for the add button.
        if (phone.length() != 11) {
            showShortToast("请输入正确的手机号");
        } else if (v.getId() == R.id.send_code) {
            sendCode(phone);
        } else if (TextUtils.isEmpty(etCode.getText())) {
            showShortToast("请输入验证码");
        } else {
            addConcern(phone, etCode.getText().toString());
        }
    }

    private void sendCode(String phone) {
        DataManager.sendCode(phone, this, new ApiSubscriber<BaseBean>() {
            @Override
            protected void onFail(NetError error) {
                showShortToast("发送失败" + error.getMessage());
            }

            @Override
            public void onNext(BaseBean result) {
                // The countdown starts only when resultStatus is true, so a rejected request
                // leaves the button clickable.
                if (result != null && result.resultStatus) {
                    timer.start();
                }
                // The server's errorMessage is shown for both outcomes; 发送失败 only covers a null
                // body.
                showShortToast(result == null ? "发送失败" : result.errorMessage);
            }
        });
    }

    private void addConcern(String phone, String code) {
        DataManager.addConcern(phone, code, this, new ApiSubscriber<BaseBean>() {
            @Override
            protected void onFail(NetError error) {
                showShortToast("添加失败" + error.getMessage());
            }

            @Override
            public void onNext(BaseBean result) {
                // On success the page closes; otherwise the server's errorMessage is shown and the
                // inputs stay for another try.
                if (result != null && result.resultStatus) {
                    showShortToast("添加成功");
                    finish();
                } else {
                    showShortToast(result == null ? "添加失败" : result.errorMessage);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks that would otherwise keep updating the send button after the page is gone.
        timer.cancel();
    }
}
