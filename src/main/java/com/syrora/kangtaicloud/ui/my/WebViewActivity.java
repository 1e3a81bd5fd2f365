/*
 * Shows a web page in Tencent's WebView, with the URL and title taken from the intent extras.
 * Back, whether from m_back through clickMethod or from the system key, first steps back through
 * the page history and only leaves the activity when there is none. The WebView is destroyed
 * before the activity's own teardown.
 */
package com.syrora.kangtaicloud.ui.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syrora.kangtaicloud.R;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zzwxjc.common.base.BaseActivity2;

/**
 * 通用网页页面，地址和标题来自 RouteUtil.openWebViewPage
 */
public class WebViewActivity extends BaseActivity2 {
    public static final String WEB_URL_KEY = "WEB_URL_KEY";
    public static final String WEB_PAGE_TITLE = "WEB_PAGE_TITLE";

    /**
     * Must be bound before initData runs, which uses mTitlte and webView without null checks.
     */
    TextView mTitlte;
    View topView;
    WebView webView;

    @Override
    protected View setLayoutTopView() {
        return topView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra(WEB_PAGE_TITLE);
        mTitlte.setText(TextUtils.isEmpty(title) ? "" : title);
        // A plain WebViewClient keeps link navigation inside this WebView, which is what gives
        // onBackPressed a history to walk.
        webView.setWebViewClient(new WebViewClient());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport plus overview mode lay the page out at its own width and zoom out to fit
        // the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        String url = getIntent().getStringExtra(WEB_URL_KEY);
        // With no URL the page stays blank rather than loading an empty address.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    public void clickMethod(View view) {
        if (view.getId() == R.id.m_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
