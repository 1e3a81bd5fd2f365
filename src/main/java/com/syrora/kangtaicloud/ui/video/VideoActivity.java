/*
 * Video screen whose category indicator and pages are built by VideoActivityPresenter.getVideoType
 * from the views found here. newsTypeId is read from the intent into a public field before that
 * call runs. Back first leaves a full-screen player, and pausing the activity pauses playback
 * through GSYVideoManager.
 */
package com.syrora.kangtaicloud.ui.video;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.ui.video.presenter.VideoActivityPresenter;
import com.zzwxjc.common.base.BaseActivity2;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 视频：按分类分页，newsTypeId 为打开时要选中的分类
 */
public class VideoActivity extends BaseActivity2<VideoActivityPresenter> {
    public static final String OPEN_VIDEO_TYPE_ID_KEY = "OPEN_VIDEO_TYPE_ID_KEY";

    public String newsTypeId;

    @Override
    protected View setLayoutTopView() {
        return findViewById(R.id.top_view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    public VideoActivityPresenter newP() {
        return new VideoActivityPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Null when the caller passes no extra.
        newsTypeId = getIntent().getStringExtra(OPEN_VIDEO_TYPE_ID_KEY);
        ((TextView) findViewById(R.id.m_title)).setText("视频");
        findViewById(R.id.m_back).setOnClickListener(v -> finish());
        MagicIndicator magicIndicator = findViewById(R.id.magic_indicator);
        ViewPager viewPager = findViewById(R.id.view_pager);
        getP().getVideoType(magicIndicator, viewPager);
    }

    @Override
    public void onBackPressed() {
        // 全屏播放时先退出全屏
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses whatever GSYVideoManager is playing, after the base onPause.
        GSYVideoManager.onPause();
    }
}
