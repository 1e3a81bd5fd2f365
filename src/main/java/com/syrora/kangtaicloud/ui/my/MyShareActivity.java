/*
 * Shows how many users have been invited and a paged list of them inside a pull-to-refresh layout.
 * initData builds the list and the refresh callbacks, then loads page 1; pull-down reloads page 1
 * and replaces the list, pull-up requests the page after the last one loaded and appends it. The
 * shared state is mDatas, which the adapter reads directly, and page, which advances only when a
 * reply succeeds.
 */
package com.syrora.kangtaicloud.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.constant.Constants;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.ShareBean;
import com.syrora.kangtaicloud.ui.my.adapter.ShareAdapter;
import com.zzwxjc.common.base.BaseActivity2;
import com.zzwxjc.common.utils.RefreshLoadmoreUtil;

import java.util.ArrayList;

/**
 * 我的分享：邀请人数和被邀请用户列表（下拉刷新、上拉加载）
 */
public class MyShareActivity extends BaseActivity2 {

    private TextView shareNum;
    private TwinklingRefreshLayout refreshLayout;
    /**
     * Backing list handed to ShareAdapter by reference; it is changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private final ArrayList<ShareBean.ShareUserBean> mDatas = new ArrayList<>();
    private ShareAdapter mAdapter;
    /**
     * Last page loaded successfully; starts at 1 to match the first load.
     */
    private int page = 1;

    @Override
    protected View setLayoutTopView() {
        return findViewById(R.id.top_view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_share;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.m_title)).setText("我的分享");
        findViewById(R.id.m_back).setOnClickListener(v -> finish());
        shareNum = findViewById(R.id.share_num);
        refreshLayout = findViewById(R.id.refresh_layout);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ShareAdapter(this, R.layout.item_share, mDatas);
        recyclerView.setAdapter(mAdapter);
        // Pull-down maps to getData(true) and pull-up to getData(false).
        RefreshLoadmoreUtil.setRefreshLayout(this, refreshLayout, new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getData(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                getData(false);
            }
        }, true, true);
        // The first load takes the same path as a pull-down refresh.
        getData(true);
    }

    private void getData(boolean isRefresh) {
        // Refresh always asks for page 1; load-more asks for page + 1, e.g. after pages 1 and 2
        // have loaded it asks for 3. page is left alone until the reply succeeds, so a failed
        // load-more retries the same page next time.
        int p = isRefresh ? 1 : page + 1;
        DataManager.getShareListData("" + p, Constants.ONE_PAGE_SIZE, this, new ApiSubscriber<ShareBean>() {
            @Override
            protected void onFail(NetError error) {
                // Both indicators are stopped on every reply, success or failure, so neither
                // spinner stays up.
                finishLoad();
                showShortToast("获取失败" + error.getMessage());
            }

            @Override
            public void onNext(ShareBean shareBean) {
                finishLoad();
                // A null bean, a false resultStatus or a missing resultData counts as failure, and
                // the list and page stay as they were.
                if (shareBean == null || !shareBean.resultStatus || shareBean.resultData == null) {
                    showShortToast("获取失败");
                    return;
                }
                page = p;
                // Only a refresh clears, so load-more appends; a null userList still advances page
                // but adds nothing.
                if (isRefresh) {
                    mDatas.clear();
                }
                if (shareBean.resultData.userList != null) {
                    mDatas.addAll(shareBean.resultData.userList);
                }
                // A null totalNum is shown as 0.
                shareNum.setText("已邀请 " + (shareBean.resultData.totalNum == null ? "0" : shareBean.resultData.totalNum) + " 人");
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Stops both indicators, because nothing records which gesture started the request.
     */
    private void finishLoad() {
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
    }
}
