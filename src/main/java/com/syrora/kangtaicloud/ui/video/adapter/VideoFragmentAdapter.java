/*
 * Binds one row of the video list. It formats the duration as minutes:seconds, fills in the title
 * and description, and sets up the row's player with a new cover image view and option builder,
 * tagged with TAG and the row position. The fullscreen button is sent to resolveFullBtn, which
 * opens a full window. The first time row 0 is bound, playback starts at once on Wi‑Fi; on any
 * other network a dialog is shown instead.
 */
package com.syrora.kangtaicloud.ui.video.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.data.bean.VideoListBean;
import com.syrora.kangtaicloud.ui.video.widget.MyVideoPlayer;
import com.syrora.kangtaicloud.utils.PopViewHelper;
import com.zzwxjc.common.commonrvadapter.CommonAdapter;
import com.zzwxjc.common.commonrvadapter.base.ViewHolder;

import java.util.List;

public class VideoFragmentAdapter extends CommonAdapter<VideoListBean.ListBean> {

    public static final String TAG = "VideoFragmentAdapter";
    /**
     * Both fields are replaced on every convert call, so the instances made in the constructor are
     * never the ones used for binding.
     */
    ImageView imageView;
    GSYVideoOptionBuilder gsyVideoOptionBuilder;
    /** Whether row 0 has already been started once. */
    boolean firstPlayed;

    public VideoFragmentAdapter(Context context, int layoutId, List<VideoListBean.ListBean> datas) {
        super(context, layoutId, datas);
        imageView = new ImageView(context);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    }

    @Override
    protected void convert(ViewHolder holder, VideoListBean.ListBean item, final int position) {
        // The text stays "-:-" when duration is null or not an integer, because the parse
        // exception is caught and ignored. Example: duration "125" gives minutes "2" and seconds
        // 125 - 120 = "5", shown as 2:5 with no zero padding.
        String minutes = "-";
        String seconds = "-";
        try {
            minutes = ""+(Integer.parseInt(item.duration) / 60);
            seconds = ""+(Integer.parseInt(item.duration) - Integer.parseInt(minutes) * 60);
        }catch (Exception e){

        }

        holder.setText(R.id.v_title,item.title)
                .setText(R.id.v_desc,item.desc)
                .setText(R.id.v_time,minutes+":"+seconds);

        // A new ImageView on each bind, so no two players share one thumbnail view.
        imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (imageView.getParent() != null) {
            ViewGroup viewGroup = (ViewGroup) imageView.getParent();
            viewGroup.removeView(imageView);
        }
        gsyVideoOptionBuilder =  new GSYVideoOptionBuilder();

        // Loads the row's cover image from the network into the thumbnail view.
        ILFactory.getLoader().loadNet(imageView,item.coverImg,null);
        final MyVideoPlayer gsyVideoPlayer = holder.getView(R.id.detail_player);

        // Touch gestures are off, the video is not cached while it plays, and the view rotates on
        // its own and locks to landscape in full screen. The tag and position identify this row to
        // the player manager.
        gsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setThumbImageView(imageView)
                .setUrl(item.videoUrl)
                .setVideoTitle("")
                .setCacheWithPlay(false)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setPlayTag(TAG)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setAutoFullWithSize(true)
                .setPlayPosition(position)
                .build(gsyVideoPlayer);
        // The inline row hides the title and back button.
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        // Replaces the player's own fullscreen click handling with resolveFullBtn.
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolveFullBtn(gsyVideoPlayer);
            }
        });

        // A white rounded rectangle is set as the player's background. The corner radius of 60 is
        // in pixels.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setCornerRadius(60);
        gradientDrawable.setColor(Color.parseColor("#ffffff"));
        gsyVideoPlayer.setBackground(gradientDrawable);

        //第一项自动播放
        if (position == 0 && !firstPlayed) {
            // Runs on the first display of row 0 only, not when it is bound again.
            firstPlayed = true;
            startPlayLogic(gsyVideoPlayer,mContext);
        }
    }

    /**
     * 开始播放
     */
    private void startPlayLogic(GSYBaseVideoPlayer gsyVideoPlayer,Context context) {
        // On Wi‑Fi, playback starts at once. On any other network, PopViewHelper shows a dialog
        // for this player instead.
        if(CommonUtil.isWifiConnected(context)){
            gsyVideoPlayer.startPlayLogic();
        }else{
            PopViewHelper.showWifiDialog(gsyVideoPlayer, context);
        }
    }


    /**
     * 全屏幕按键处理
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        // The two true flags are the library's options to hide the action bar and the status bar
        // while in full screen.
        standardGSYVideoPlayer.startWindowFullscreen(mContext, true, true);
    }

}
