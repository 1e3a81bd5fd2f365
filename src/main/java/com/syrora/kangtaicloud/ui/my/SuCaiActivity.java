/*
 * A screen with a tab indicator above a ViewPager, titled 素材库. Its pages and tabs are set up by
 * SuCaiActivityPresenter once the views are bound. The back button closes the screen, and activity
 * results go through the normal handling first and are then passed on to the Umeng share SDK.
 */
package com.syrora.kangtaicloud.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;
import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.ui.my.presenter.SuCaiActivityPresenter;
import com.zzwxjc.common.base.BaseActivity2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SuCaiActivity extends BaseActivity2<SuCaiActivityPresenter> {


    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.m_title)
    TextView mTitle;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_su_cai;
    }

    @Override
    protected View setLayoutTopView() {
        return topView;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTitle.setText("素材库");
        // Both views are passed together so the presenter can link the indicator to the pager's
        // pages.
        getP().initVP(magicIndicator, viewPager);

    }

    @Override
    public SuCaiActivityPresenter newP() {
        return new SuCaiActivityPresenter();
    }

    @OnClick({R.id.m_back})
    public void clickMethod(View v) {
        switch (v.getId()) {
            case R.id.m_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first, so the base activity's result handling is kept. The share SDK then
        // gets the same request code, result code and data unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        // 将结果转交给友盟分享
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
