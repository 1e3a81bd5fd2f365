/*
 * Drives one video list page. initRecyclerView must run before getDataList. It sets up the list,
 * the adapter, pull-to-refresh and load-more, row taps that open a video's detail, and a scroll
 * helper that gets the visible range. getDataList asks for page currentPageNo of newsTypeId, 20
 * items at a time. A refresh replaces the list and a load more adds to it, and both always end the
 * refresh or load animation they started. mFull, set by the fragment on orientation change, stops
 * the scroll helper while a player is full screen.
 */
package com.syrora.kangtaicloud.ui.video.presenter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.app.RouteUtil;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.VideoListBean;
import com.syrora.kangtaicloud.ui.video.VideoFragment;
import com.syrora.kangtaicloud.ui.video.adapter.VideoFragmentAdapter;
import com.syrora.kangtaicloud.utils.ScrollCalculatorHelper;
import com.zzwxjc.common.commonrvadapter.MultiItemTypeAdapter;
import com.zzwxjc.common.commonutils.ToastUitl;
import com.zzwxjc.common.utils.RefreshLoadmoreUtil;

import java.util.ArrayList;

public class VideoFragmentPresenter extends XPresent<VideoFragment> {
    /**
     * Set by VideoFragment when the orientation changes: true in landscape, when onScrolled skips
     * the scroll helper.
     */
    public boolean mFull = false;
    /**
     * Handed to the adapter when it is created and only changed in place after that, with
     * notifyDataSetChanged after each change.
     */
    private ArrayList<VideoListBean.ListBean> mDatas;
    private VideoFragmentAdapter mAdapter;
    private static final String OPTION_VIEW = "share_video_view";
    TwinklingRefreshLayout refreshLayout;
    public void initRecyclerView(TwinklingRefreshLayout refreshLayout, RecyclerView recyclerView) {
        this.refreshLayout = refreshLayout;
        mDatas = new ArrayList<>();
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getV().getContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        mAdapter = new VideoFragmentAdapter(getV().getContext(),R.layout.item_video_fragment,mDatas);
        recyclerView.setAdapter(mAdapter);

        mAdapter.notifyDataSetChanged();

        // refreshListenerAdapter is a field initializer, so it is already set when this runs, even
        // though it is declared further down.
        RefreshLoadmoreUtil.setRefreshLayout(getV().getContext(),
                refreshLayout,
                refreshListenerAdapter,
                true,
                true);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes mDatas directly, and the detail screen gets the videoId as
                // a string.
                RouteUtil.openVideoDetail(""+mDatas.get(position).videoId);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        //封装的对于滑动置顶的监听帮助类
        int screenH = CommonUtil.getScreenHeight(getV().getContext());
        // The band is the middle of the screen, 180 dp above and below the centre. Example: a 1920
        // px screen at density 3 gives 960 − 540 = 420 and 960 + 540 = 1500.
        int hupHeight = screenH / 2 - CommonUtil.dip2px(getV().getContext(),180);
        int hdownHeight = screenH / 2 + CommonUtil.dip2px(getV().getContext(),180);
        // The helper gets the player's view id and the band's top and bottom. The listener below
        // feeds it scroll state changes and the visible range.
        final ScrollCalculatorHelper scrollCalculatorHelper = new ScrollCalculatorHelper(R.id.detail_player, hupHeight, hdownHeight);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollCalculatorHelper.onScrollStateChanged(recyclerView, newState);
            }

            int firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Skipped while mFull is true, so scrolling behind a full-screen player does not
                // reach the helper. The last argument is last minus first, so rows 2 to 4 visible
                // give 2.
                if (!mFull) {
                    scrollCalculatorHelper.onScroll(recyclerView, firstVisibleItem, lastVisibleItem, lastVisibleItem - firstVisibleItem);
                }
            }
        });
    }

    /**
     * Pages start at 1. A refresh resets the counter, and load more increments it before the
     * request and lowers it again if the request fails.
     */
    int currentPageNo = 1;
    String pageSize = "20";
    RefreshListenerAdapter refreshListenerAdapter = new RefreshListenerAdapter() {
        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            getDataList(true);
        }

        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            getDataList(false);
        }
    };

    /**
     * Example: after pages 1 and 2, a load more asks for page 3. If it fails, currentPageNo goes
     * back to 2, so the next load more asks for 3 again.
     */
    public void getDataList(final boolean isRefresh) {
        if (isRefresh) {
            currentPageNo = 1 ;
        }else{
            currentPageNo++;
        }
        // newsTypeId comes from the fragment's arguments, which initData reads before the first
        // call.
        DataManager.getVideoList(getV().newsTypeId,""+currentPageNo,pageSize, getV(), new ApiSubscriber<VideoListBean>() {
            @Override
            protected void onFail(NetError error) {
                ToastUitl.showShort("获取数据失败" + error.getLocalizedMessage());
                if (isRefresh) {
                    // Uses the layout stored by initRecyclerView, which must have run first.
                    refreshLayout.finishRefreshing();
                } else {
                    refreshLayout.finishLoadmore();
                    currentPageNo--;
                }
            }

            @Override
            public void onNext(VideoListBean videoListBean) {
                // The list is cleared only when a response with a list arrives, so a failed refresh
                // keeps the old items.
                if (isRefresh && videoListBean != null && videoListBean.resultData != null) {
                    mDatas.clear();
                }
                if (videoListBean != null && videoListBean.resultData != null) {
                    mDatas.addAll(videoListBean.resultData);
                    mAdapter.notifyDataSetChanged();
                } else if (!isRefresh) {
                    currentPageNo--;
                }
                // The animation is ended whether or not the response held a list, so the layout
                // never stays stuck refreshing or loading.
                if (isRefresh) {
                    refreshLayout.finishRefreshing();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }
}
