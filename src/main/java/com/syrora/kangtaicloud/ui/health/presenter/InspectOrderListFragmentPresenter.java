/*
 * Drives a paged order list for the fragment. initRecyclerView wires an empty-state wrapper, a row
 * click handler and the pull-to-refresh layout, and each refresh or load-more gesture calls
 * getDataList. getDataList requests a page filtered by the fragment's orderState and updates
 * mDatas in place. currentPageNo is the only paging state and both gestures share it.
 * initRecyclerView must run before any gesture, since it sets refreshLayout, mDatas and mAdapter.
 */
package com.syrora.kangtaicloud.ui.health.presenter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.app.RouteUtil;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.InspectOrderListBean;
import com.syrora.kangtaicloud.ui.health.InspectOrderListFragment;
import com.syrora.kangtaicloud.ui.health.adapter.InspectOrderListFragmentAdapter;
import com.syrora.kangtaicloud.utils.RecyclerViewClickUtil;
import com.zzwxjc.common.commonrvadapter.wrapper.EmptyWrapper;
import com.zzwxjc.common.commonutils.ToastUitl;
import com.zzwxjc.common.utils.RefreshLoadmoreUtil;

import java.util.ArrayList;

public class InspectOrderListFragmentPresenter extends XPresent<InspectOrderListFragment> {

    TwinklingRefreshLayout refreshLayout;
    private EmptyWrapper mAdapter;
    private ArrayList<InspectOrderListBean.ListBean> mDatas;
    int currentPageNo = 1;
    /**
     * Kept as text, like the page number passed with it, because the request takes strings.
     */
    String pageSize = "20";

    public void initRecyclerView(TwinklingRefreshLayout refresh, RecyclerView view) {
        this.refreshLayout = refresh;
        mDatas = new ArrayList<>();
        view.setLayoutManager(new LinearLayoutManager(getV().getContext()));
        InspectOrderListFragmentAdapter adapter = new InspectOrderListFragmentAdapter(getV().getContext(), R.layout.item_inspect_order_list, mDatas);
        // EmptyWrapper shows bg_empty_view while mDatas is empty; the inner adapter shares mDatas
        // with this presenter.
        mAdapter = new EmptyWrapper<>(adapter);
        mAdapter.setEmptyView(R.layout.bg_empty_view);
        // Runs when a row is tapped. It sets the empty-state text if that view exists in the row,
        // and hooks the info button to open the edit page for the order at that index. The button
        // gets its listener only after its row has been tapped once.
        RecyclerViewClickUtil.setClickListener(view, (aView, index) -> {
            TextView emptyText = aView.findViewById(R.id.empty_text);
            View clickBtn = aView.findViewById(R.id.info_click_text);
            if (emptyText != null) {
                emptyText.setText("暂无数据");
            }
            if (clickBtn != null) {
                clickBtn.setOnClickListener(v -> {
                    RouteUtil.openEditInspectPage(mDatas.get(index).orderNo);
                });
            }

        });
        view.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // Refresh and load-more gestures are routed to refreshListenerAdapter, a field already set
        // when the presenter was constructed.
        RefreshLoadmoreUtil.setRefreshLayout(getV().getContext(), refreshLayout, refreshListenerAdapter, true, true);
    }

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
     * A refresh resets to page 1. Load-more increments before the request and steps back when the
     * request fails; for example, two load-mores after a refresh ask for page 3.
     */
    public void getDataList(boolean isRefresh) {
        if (isRefresh) {
            currentPageNo = 1;
        } else {
            currentPageNo++;
        }

        // The callback captures isRefresh so it knows which spinner to stop and whether to undo
        // the page step.
        DataManager.getInspectOrderList(currentPageNo + "", pageSize, getV().orderState, getV(), new ApiSubscriber<InspectOrderListBean>() {
            @Override
            protected void onFail(NetError e) {
                ToastUitl.showShort("获取数据失败" + e.getLocalizedMessage());
                if (isRefresh) {
                    refreshLayout.finishRefreshing();
                } else {
                    currentPageNo--;
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onNext(InspectOrderListBean inspectOrderListBean) {
                // A refresh clears old rows only once a response arrives, so a failed refresh
                // leaves the previous list on screen. A null body still stops the spinner.
                if (isRefresh) {
                    mDatas.clear();
                }
                if (inspectOrderListBean != null && inspectOrderListBean.resultData != null) {
                    mDatas.addAll(inspectOrderListBean.resultData);
                }
                mAdapter.notifyDataSetChanged();
                if (isRefresh) {
                    refreshLayout.finishRefreshing();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }
}
