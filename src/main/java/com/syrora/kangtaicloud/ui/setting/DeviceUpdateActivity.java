/*
 * Shows the firmware upgrade screen: it sets the title, and its only action is the back button,
 * which finishes the activity.
 */
package com.syrora.kangtaicloud.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrora.kangtaicloud.R;
import com.zzwxjc.common.base.BaseActivity2;

/**
 * 手环升级
 */
public class DeviceUpdateActivity extends BaseActivity2 {

    @BindView(R.id.m_title)
    TextView mTitlte;
    @BindView(R.id.top_view)
    View topView;

    @Override
    protected View setLayoutTopView() {
        return topView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_update;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTitlte.setText("固件升级");
    }

    /**
     * No presenter is used, so newP returns null.
     */
    @Override
    public Object newP() {
        return null;
    }


    /**
     * Only the back button is bound here, so the id check always matches it.
     */
    @OnClick(R.id.m_back)
    public void clickMethod(View view) {
        int viewId = view.getId();
        if (viewId == R.id.m_back) {
            finish();
        }
    }
}
