/*
 * Shows one category's list of videos. newInstance stores a category id in the arguments, and
 * initData reads it back, has the presenter set up the refresh layout and list, then asks for the
 * first page. Orientation changes set the presenter's mFull flag, which its scroll listener
 * checks. Pause and destroy go to the static GSYVideoManager, so playback stops and players are
 * released along with the page.
 */
package com.syrora.kangtaicloud.ui.video;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.ui.video.presenter.VideoFragmentPresenter;
import com.zzwxjc.common.base.BaseFragment2;

public class VideoFragment extends BaseFragment2<VideoFragmentPresenter> {

    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private static final String VIDEO_ID_KEY = "VIDEO_ID_KEY";
    public String newsTypeId;
    /**
     * The id travels in the arguments bundle, so it is still there when the system recreates the
     * fragment and initData reads it again.
     */
    public static VideoFragment newInstance(String newsTypeId) {
        Bundle args = new Bundle();
        args.putString(VIDEO_ID_KEY,newsTypeId);
        VideoFragment fragment = new VideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must be set before getDataList, which sends newsTypeId with every list request.
        newsTypeId = getArguments().getString(VIDEO_ID_KEY);
        getP().initRecyclerView(refreshLayout,recyclerView);
        getP().getDataList(true);

    }
    @Override
    public VideoFragmentPresenter newP() {
        return new VideoFragmentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video;
    }

    /**
     * Returns true when a full-window player was taken back to normal view, so the caller should
     * consume the back press. False means no full window was open and the press should go on as
     * usual.
     */
    public boolean onBackPressed() {
        //先返回正常状态
        if (GSYVideoManager.backFromWindowFull(getActivity())) {
            return true;
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape sets mFull, which stops the presenter's onScrolled from feeding the scroll
        // helper while a player is full screen. Any other orientation clears it.
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            getP().mFull = false;
        } else {
            getP().mFull = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the manager's players when the fragment goes away, so no video keeps playing
        // without its page.
        GSYVideoManager.releaseAllVideos();
    }
}
