/*
 * Shows a title bar, a heading and a rich-text body, all three taken from the launching intent's
 * extras; the back button only finishes the activity. No presenter is used, so newP returns null.
 */
package com.syrora.kangtaicloud.ui.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syrora.kangtaicloud.R;
import com.zzhoujay.richtext.RichText;
import com.zzwxjc.common.base.BaseActivity2;

/**
 * 通用文本页面：页面标题、内容标题和（富文本）内容都来自 RouteUtil.openCommonInfoPage
 */
public class CommonInfoActivity extends BaseActivity2 {
    /**
     * Extra keys the caller must use when filling the intent; a missing title extra leaves its
     * TextView with no text.
     */
    public static final String INFO_TITLE_KEY = "INFO_TITLE_KEY";
    public static final String INFO_CONTENT_TITLE_KEY = "INFO_CONTENT_TITLE_KEY";
    public static final String INFO_CONTENT_KEY = "INFO_CONTENT_KEY";


    @Override
    protected View setLayoutTopView() {
        return findViewById(R.id.top_view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_info;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        findViewById(R.id.m_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.m_title)).setText(getIntent().getStringExtra(INFO_TITLE_KEY));
        ((TextView) findViewById(R.id.info_title)).setText(getIntent().getStringExtra(INFO_CONTENT_TITLE_KEY));
        String content = getIntent().getStringExtra(INFO_CONTENT_KEY);
        // A null or empty content extra is swapped for an empty string before RichText sees it, so
        // the body is left blank; bind(this) ties the rich-text loading to this activity.
        RichText.from(TextUtils.isEmpty(content) ? "" : content).bind(this).into((TextView) findViewById(R.id.info_content));
    }
}
