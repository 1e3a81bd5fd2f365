/*
 * Video detail page: getVideoDetailData is started with the id from the intent, and realShowData,
 * initPlayer and showLike fill the text, the player and the like state. Tapping the like icon
 * sends the request through the presenter; clickLikeSuccess then flips the state locally and moves
 * the count by one without reloading. num and haveLike hold the last shown like state and are
 * shared by showLike and clickLikeSuccess. Player pause and release follow the activity's onPause
 * and onDestroy.
 */
package com.syrora.kangtaicloud.ui.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.ui.video.presenter.VideoDetailActivityPresenter;
import com.syrora.kangtaicloud.ui.video.widget.MyVideoPlayer;
import com.zzhoujay.richtext.RichText;
import com.zzwxjc.common.base.BaseActivity2;

/**
 * 视频详情：播放器、标题、时长、内容和点赞
 */
public class VideoDetailActivity extends BaseActivity2<VideoDetailActivityPresenter> {
    public static final String VIDEO_ID_KEY = "VIDEO_ID_KEY";

    private MyVideoPlayer player;
    private ImageView likeImg;
    private TextView likeNum;
    /**
     * Null if the intent lacks it; it is passed unchanged to both presenter calls.
     */
    private String videoId;
    /**
     * Whether the shown state is liked; it decides in clickLikeSuccess whether the count goes down
     * or up.
     */
    private boolean haveLike;
    /**
     * Count as last shown, already normalised by showLike.
     */
    private String num = "";

    @Override
    protected View setLayoutTopView() {
        return findViewById(R.id.top_view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    public VideoDetailActivityPresenter newP() {
        return new VideoDetailActivityPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        videoId = getIntent().getStringExtra(VIDEO_ID_KEY);
        ((TextView) findViewById(R.id.m_title)).setText("视频详情");
        findViewById(R.id.m_back).setOnClickListener(v -> finish());
        player = findViewById(R.id.detail_player);
        likeImg = findViewById(R.id.like_img);
        likeNum = findViewById(R.id.like_num);
        // Each tap sends a request; the local state only changes when clickLikeSuccess runs.
        likeImg.setOnClickListener(v -> getP().clickLikeNews(videoId));
        getP().getVideoDetailData(videoId);
    }

    public void realShowData(String title, String createTime, String watchNum, String content, String duration) {
        String time = "";
        // Turns duration seconds into m:ss, e.g. "125" gives "    时长 2:05"; a missing or
        // non-numeric duration leaves the suffix empty.
        try {
            int d = Integer.parseInt(duration);
            time = "    时长 " + d / 60 + ":" + String.format("%02d", d % 60);
        } catch (Exception e) {
        }
        ((TextView) findViewById(R.id.title)).setText(TextUtils.isEmpty(title) ? "" : title);
        ((TextView) findViewById(R.id.time)).setText((TextUtils.isEmpty(createTime) ? "" : createTime) + time + watchNum);
        // Empty or null content renders as a blank body.
        RichText.from(TextUtils.isEmpty(content) ? "" : content).bind(this).into(findViewById(R.id.content));
    }

    /**
     * likeState 为 1 表示已点赞，空或负数的数量显示为 0
     */
    public void showLike(String num, int likeState) {
        // Non-numeric text passes the parse check unchanged and is shown as it is.
        if (TextUtils.isEmpty(num)) num = "0";
        try {
            if (Integer.parseInt(num) < 0) num = "0";
        } catch (Exception e) {
        }
        this.num = num;
        haveLike = likeState == 1;
        likeImg.setImageResource(haveLike ? R.mipmap.zan_have : R.mipmap.zan_unhave);
        likeNum.setText(num);
    }

    public void clickLikeSuccess() {
        // New count comes from the shown one: liked with 5 becomes unliked with 4, unliked with 5
        // becomes liked with 6. A non-numeric count is read as 0, so unliking it gives -1, which
        // showLike turns back into 0.
        int n = 0;
        try {
            n = Integer.parseInt(num);
        } catch (Exception e) {
        }
        showLike("" + (haveLike ? n - 1 : n + 1), haveLike ? 0 : 1);
    }

    public void initPlayer(String videoUrl, String coverImg) {
        // A fresh ImageView loaded from coverImg becomes the player's thumbnail.
        ImageView cover = new ImageView(this);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ILFactory.getLoader().loadNet(cover, coverImg, null);
        // Touch gestures off, no caching while playing, auto rotation with landscape lock in full
        // screen; build applies all of it to player.
        new GSYVideoOptionBuilder()
                .setIsTouchWiget(false)
                .setThumbImageView(cover)
                .setUrl(videoUrl)
                .setVideoTitle("")
                .setCacheWithPlay(false)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .build(player);
        // The player's own title and back button are hidden; the page's title bar and m_back take
        // their place.
        player.getTitleTextView().setVisibility(View.GONE);
        player.getBackButton().setVisibility(View.GONE);
        // Opens the window full-screen player, which onBackPressed leaves first through
        // backFromWindowFull.
        player.getFullscreenButton().setOnClickListener(v -> player.startWindowFullscreen(this, true, true));
    }

    @Override
    public void onBackPressed() {
        // Back first leaves full screen if a player is in it, and only otherwise closes the page.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases all players after the base destroy so playback does not continue once the page
        // is gone.
        GSYVideoManager.releaseAllVideos();
    }
}
