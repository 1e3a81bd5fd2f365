// Stand-in for the GSYVideoPlayer library: plays one URL with the framework MediaPlayer on a TextureView and keeps the play state.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

public abstract class GSYVideoView extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    /**
     * The library also has a buffering state numbered 3, between playing and pause; this stub
     * never enters it.
     */
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    /**
     * The library plays through a pluggable core, IjkPlayer by default, that GSYVideoManager
     * shares between views; this stub gives each view its own framework MediaPlayer.
     */
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private String url;
    private int currentState = CURRENT_STATE_NORMAL;

    public GSYVideoView(Context context) {
        this(context, null);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextureView textureView = new TextureView(context);
        // The player outlives the surface, so playback goes on while the view moves (window fullscreen).
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                surface = new Surface(texture);
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(surface);
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(null);
                }
                surface.release();
                surface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** A new URL stops what this player was playing. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        if (!TextUtils.equals(url, this.url)) {
            release();
        }
        this.url = url;
        return true;
    }

    public int getCurrentState() {
        return currentState;
    }

    protected void setStateAndUi(int state) {
        currentState = state;
    }

    public void startPlayLogic() {
        release();
        if (TextUtils.isEmpty(url)) {
            setStateAndUi(CURRENT_STATE_ERROR);
            return;
        }
        GSYVideoManager.setPlaying(this);
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(mp -> {
            mp.start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        });
        player.setOnCompletionListener(mp -> setStateAndUi(CURRENT_STATE_AUTO_COMPLETE));
        player.setOnErrorListener((mp, what, extra) -> {
            release();
            setStateAndUi(CURRENT_STATE_ERROR);
            return true;
        });
        try {
            player.setDataSource(getContext(), Uri.parse(url));
            player.setSurface(surface);
            setStateAndUi(CURRENT_STATE_PREPAREING);
            player.prepareAsync();
        } catch (Exception e) {
            release();
            setStateAndUi(CURRENT_STATE_ERROR);
        }
    }

    public void onVideoPause() {
        if (currentState == CURRENT_STATE_PLAYING) {
            mediaPlayer.pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (currentState == CURRENT_STATE_PAUSE) {
            mediaPlayer.start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        setStateAndUi(CURRENT_STATE_NORMAL);
    }
}
