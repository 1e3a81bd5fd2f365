// Stand-in for the GSYVideoPlayer library: lets one player play at a time and moves a player over the window and back.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

/**
 * Unlike the library, where GSYVideoManager is a singleton reached through instance() that owns
 * one shared player core, this stub keeps only static fields, and each view holds its own player.
 */
public class GSYVideoManager {
    private static GSYVideoView playing;
    private static GSYBaseVideoPlayer full;
    private static ViewGroup fullParent;
    private static int fullIndex;
    private static ViewGroup.LayoutParams fullParams;
    private static int orientation;
    private static boolean hidStatusBar;
    private static ActionBar hiddenActionBar;

    /** Called by a player that starts; the one playing before is released. */
    public static void setPlaying(GSYVideoView player) {
        if (playing != null && playing != player) {
            playing.release();
        }
        playing = player;
    }

    public static void onPause() {
        if (playing != null) {
            playing.onVideoPause();
        }
    }

    public static void releaseAllVideos() {
        if (playing != null) {
            playing.release();
            playing = null;
        }
        full = null;
        fullParent = null;
        fullParams = null;
        hiddenActionBar = null;
    }

    /** Moves the player from its place onto the activity's window, hiding the bars asked for. */
    public static void enterWindowFull(GSYBaseVideoPlayer player, Context context, boolean actionBar, boolean statusBar) {
        if (full != null || !(context instanceof Activity) || player.getParent() == null) {
            return;
        }
        Activity activity = (Activity) context;
        fullParent = (ViewGroup) player.getParent();
        fullIndex = fullParent.indexOfChild(player);
        fullParams = player.getLayoutParams();
        // The library's window fullscreen builds a second player view and adds that to the decor
        // view; this stub moves the same view instead, so its TextureView surface is destroyed and
        // made again while playback goes on.
        fullParent.removeView(player);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(player,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        hidStatusBar = statusBar;
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (actionBar && activity instanceof AppCompatActivity) {
            hiddenActionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (hiddenActionBar != null) {
                hiddenActionBar.hide();
            }
        }
        orientation = activity.getRequestedOrientation();
        if (player.isLockLand()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        full = player;
    }

    /** Puts a window-fullscreen player of this activity back in its place; false if there is none. */
    public static boolean backFromWindowFull(Context context) {
        if (full == null || !(context instanceof Activity)
                || full.getRootView() != ((Activity) context).getWindow().getDecorView()) {
            return false;
        }
        Activity activity = (Activity) context;
        ((ViewGroup) full.getParent()).removeView(full);
        fullParent.addView(full, fullIndex, fullParams);
        if (hidStatusBar) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (hiddenActionBar != null) {
            hiddenActionBar.show();
            hiddenActionBar = null;
        }
        activity.setRequestedOrientation(orientation);
        full = null;
        fullParent = null;
        fullParams = null;
        return true;
    }
}
