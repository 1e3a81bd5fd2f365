/*
 * Shows the app version and server-provided about content, and opens the agreement, privacy and
 * contact pages from that same content. initData fills in the version from PackageManager and
 * requests the about data. The response is stored in about, which onClick reads for every link.
 */
package com.syrora.kangtaicloud.ui.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.app.RouteUtil;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.AboutBean;
import com.zzhoujay.richtext.RichText;
import com.zzwxjc.common.base.BaseActivity2;

/**
 * 关于我们：版本号、关于内容，以及用户协议、隐私政策、联系我们入口
 */
public class AboutActivity extends BaseActivity2 implements View.OnClickListener {

    private AboutBean.ResultData about;

    @Override
    protected View setLayoutTopView() {
        return findViewById(R.id.top_view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.m_title)).setText("关于我们");
        // Any exception while reading the package info is caught, leaving the version text as the
        // layout defines it; a null versionName also leaves it unchanged.
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            if (version != null) {
                ((TextView) findViewById(R.id.about_version)).setText("当前版本 V" + version);
            }
        } catch (Exception e) {
        }
        for (int id : new int[]{R.id.m_back, R.id.about_agreement, R.id.about_privacy, R.id.about_contact}) {
            findViewById(id).setOnClickListener(this);
        }
        DataManager.getAboutData(this, new ApiSubscriber<AboutBean>() {
            @Override
            protected void onFail(NetError error) {
                showShortToast("获取失败" + error.getMessage());
            }

            @Override
            public void onNext(AboutBean aboutBean) {
                if (aboutBean != null && aboutBean.resultStatus && aboutBean.resultData != null) {
                    about = aboutBean.resultData;
                    String content = about.getAboutContent();
                    // A null or empty aboutContent is rendered as an empty string; RichText
                    // renders the content into the TextView, and bind ties that rendering to this
                    // activity.
                    RichText.from(TextUtils.isEmpty(content) ? "" : content).bind(AboutActivity.this)
                            .into((TextView) findViewById(R.id.about_content));
                } else {
                    showShortToast("获取失败");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.m_back) {
            finish();
            return;
        }
        // Until a successful response arrives, or after a failed one, about is null, and every
        // link only shows a wait message.
        if (about == null) {
            showShortToast("数据加载中，请稍后");
            return;
        }
        switch (v.getId()) {
            case R.id.about_agreement:
                RouteUtil.openCommonInfoPage("用户协议", "用户协议", about.getAgreement());
                break;
            case R.id.about_privacy:
                RouteUtil.openCommonInfoPage("隐私政策", "隐私政策", about.getPrivacyProtection());
                break;
            case R.id.about_contact:
                RouteUtil.openCommonInfoPage("联系我们", "联系我们", about.getContactContent());
                break;
        }
    }
}
