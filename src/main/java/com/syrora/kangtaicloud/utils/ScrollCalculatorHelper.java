/*
 * Chooses which video in a scrolling RecyclerView to auto-play. onScroll records the current
 * visible range, and onScrollStateChanged calls playVideo once scrolling stops. playVideo takes
 * the first fully visible child that holds a player view with id playId and, if that player is
 * idle or in error, posts a PlayRunnable 400 ms later. The runnable starts playback only if the
 * player's vertical centre lies inside the screen band rangeTop..rangeBottom, and startPlayLogic
 * hands off to a Wi-Fi dialog when the device is not on Wi-Fi.
 */
package com.syrora.kangtaicloud.utils;

import static com.shuyu.gsyvideoplayer.video.base.GSYVideoView.CURRENT_STATE_ERROR;
import static com.shuyu.gsyvideoplayer.video.base.GSYVideoView.CURRENT_STATE_NORMAL;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * 滑动计算帮助类。
 */
public class ScrollCalculatorHelper {

    /**
     * 滑动时可见的第一个item下标
     */
    private int firstVisible = 0;

    /**
     * 滑动时可见的总数量
     */
    private int visibleCount = 0;

    /**
     * 滑动时可见的倒数第一个item下标
     */
    private int lastVisible = 0;

    /**
     * 要自动播放的view id
     */
    private int playId;

    /**
     * The pending play task, if any, kept so that a later playVideo pass can remove it from
     * playHandler.
     */
    private PlayRunnable runnable;

    /**
     * Bound to the Looper of the thread that constructs this helper, so the delayed play runs on
     * that thread.
     */
    private Handler playHandler = new Handler();

    /**
     * Inclusive screen-coordinate band that a player's centre must fall in when the delayed task
     * runs.
     */
    private int rangeTop;

    private int rangeBottom;

    /**
     * top and bottom become rangeTop and rangeBottom; playId is the view id looked up inside each
     * child.
     */
    public ScrollCalculatorHelper(int playId, int top, int bottom) {
        this.playId = playId;
        this.rangeTop = top;
        this.rangeBottom = bottom;
    }

    /**
     * RecyclerView滑动状态改变回调
     */
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        //停止滑动时
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            playVideo(recyclerView);
        }

    }

    /**
     * RecyclerView滑动时回调
     * @param recyclerView 列表
     */
    public void onScroll(RecyclerView recyclerView, int firstVisibleItem, int lastVisibleItem, int visibleItemCount) {

        // State is refreshed when the first visible index or the visible count changes.
        if (this.firstVisible == firstVisibleItem && this.visibleCount == visibleItemCount) {
            return;
        }
        this.firstVisible = firstVisibleItem;
        this.lastVisible = lastVisibleItem;
        this.visibleCount = visibleItemCount;

    }

    /**
     * 停止滑动时延迟播放第一个完整可见的视频
     */
    void playVideo(RecyclerView recyclerView) {

        if (recyclerView == null) return;

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        GSYBaseVideoPlayer gsyBaseVideoPlayer = null;

        boolean startPlay = false;

        // i indexes the layout manager's attached children, not adapter positions, and the bound
        // is the count last stored by onScroll, so with the initial count of 0 nothing is ever
        // played.
        for(int i = 0; i < visibleCount; i++) {

            if (layoutManager.getChildAt(i) != null) {

                // Children without a player view of id playId are skipped.
                if (layoutManager.getChildAt(i).findViewById(playId) == null) {
                    continue;
                }
                gsyBaseVideoPlayer = layoutManager.getChildAt(i).findViewById(playId);

                Rect rect = new Rect();
                gsyBaseVideoPlayer.getLocalVisibleRect(rect);
                int height = gsyBaseVideoPlayer.getHeight();
                // Fully visible means the local visible rect spans the whole height: a height of
                // 300 needs top 0 and bottom 300, while a clipped rect such as 40..300 moves on to
                // the next child.
                if (rect.top == 0 && rect.bottom == height) {
                    if (gsyBaseVideoPlayer.getCurrentPlayer().getCurrentState() == CURRENT_STATE_NORMAL
                            || gsyBaseVideoPlayer.getCurrentPlayer().getCurrentState() == CURRENT_STATE_ERROR) {
                        startPlay = true;
                    }
                    // The scan stops at the first fully visible player even if it is already
                    // playing; startPlay then stays false and nothing is queued.
                    break;
                }

            }

        }
        // When no fully visible player is found, gsyBaseVideoPlayer may still hold the last partly
        // visible one; it is null only when no child had a player.
        if (gsyBaseVideoPlayer == null) {
            return;
        }

        if (startPlay) {

            // Any earlier pending task is removed first, and if it targeted this same player the
            // method returns without posting a new one.
            if (runnable != null) {
                GSYBaseVideoPlayer last = (runnable.gsyBaseVideoPlayer);
                playHandler.removeCallbacks(runnable);
                runnable = null;
                if (last == gsyBaseVideoPlayer)
                    return;
            }

            // The delay lets the list settle before run() checks the player's position on screen
            // again.
            runnable = new PlayRunnable(gsyBaseVideoPlayer);
            //延迟播放
            playHandler.postDelayed(runnable, 400);

        }
    }

    private class PlayRunnable implements Runnable {

        GSYBaseVideoPlayer gsyBaseVideoPlayer;

        public PlayRunnable(GSYBaseVideoPlayer gsyBaseVideoPlayer) {
            this.gsyBaseVideoPlayer = gsyBaseVideoPlayer;
        }

        @Override
        public void run() {
            if (gsyBaseVideoPlayer != null) {
                int[] location = new int[2];
                gsyBaseVideoPlayer.getLocationOnScreen(location);
                // Example: a height of 400 with the top at y 600 gives a centre of 800, which
                // plays when rangeTop is 300 and rangeBottom is 1200.
                int centerY = gsyBaseVideoPlayer.getHeight()/2 + location[1];
                if (centerY >= rangeTop && centerY <= rangeBottom) {
                    startPlayLogic(gsyBaseVideoPlayer, gsyBaseVideoPlayer.getContext());
                }

            }
        }
    }

    private void startPlayLogic(GSYBaseVideoPlayer gsyBaseVideoPlayer, Context context) {

        //非WiFi网络时先弹窗提示
        if (!CommonUtil.isWifiConnected(context)) {
            // When the device is not on Wi-Fi, playback is not started here;
            // PopViewHelper.showWifiDialog receives the player and context instead.
            PopViewHelper.showWifiDialog(gsyBaseVideoPlayer, context);
            return;
        }
        gsyBaseVideoPlayer.startPlayLogic();

    }
}
