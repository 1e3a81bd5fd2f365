/*
 * Screen that shows the after-sales phone number passed in the ORDER_AFTERSALEPHONE extra, and
 * opens the dialer with that number when the call view is tapped.
 */
package com.syrora.kangtaicloud.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrora.kangtaicloud.R;
import com.zzwxjc.common.base.BaseActivity2;
import com.zzwxjc.common.commonutils.PhoneUtils;

/**
 *
 * 我的-申请售后
 *
 */
public class OrderHelpActivity extends BaseActivity2 {

    @BindView(R.id.m_title)
    TextView mTitlte;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.oh_phone)
    TextView ohPhone;

    public static final String ORDER_AFTERSALEPHONE = "ORDER_AFTERSALEPHONE";
    /**
     * Read once in initData and reused by the call button, so the number shown and the number
     * dialed are the same.
     */
    private String phone;
    @Override
    public int getLayoutId() {
        return R.layout.activity_order_help;
    }

    @Override
    protected View setLayoutTopView() {
        return topView;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTitlte.setText("申请售后");
        phone=getIntent().getExtras().getString(ORDER_AFTERSALEPHONE);
        // Concatenating with "" makes a missing number display as the text "null" rather than
        // passing null to setText.
        ohPhone.setText(""+phone);
    }

    @OnClick({R.id.m_back, R.id.call_phone})
    public void clickMethod(View view) {
        switch (view.getId()) {
            case R.id.m_back:
                finish();
                break;
            case R.id.call_phone:
                //拨打电话
                PhoneUtils.dial(phone);
                break;
        }
    }
}
