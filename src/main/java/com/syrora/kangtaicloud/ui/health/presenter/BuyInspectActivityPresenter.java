/*
 * Drives the examination purchase list, with pull-to-refresh, load-more paging, a header banner,
 * and item taps that open the detail screen. initRV wires the RecyclerView, the header wrapper and
 * the refresh layout. The refresh listener sends both gestures into getDataList, which tracks the
 * current page and ends the matching refresh or load-more animation when the request returns.
 * Banner data is pushed to the activity only on a refresh.
 */
package com.syrora.kangtaicloud.ui.health.presenter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.app.RouteUtil;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.BuyInspectListBean;
import com.syrora.kangtaicloud.ui.health.BuyInspectActivity;
import com.syrora.kangtaicloud.ui.health.adapter.BuyInspectActivityAdapter;
import com.zzwxjc.common.commonrvadapter.MultiItemTypeAdapter;
import com.zzwxjc.common.commonrvadapter.wrapper.HeaderAndFooterWrapper;
import com.zzwxjc.common.commonutils.ToastUitl;
import com.zzwxjc.common.utils.RefreshLoadmoreUtil;

import java.util.ArrayList;

public class BuyInspectActivityPresenter extends XPresent<BuyInspectActivity> {

    private ArrayList<BuyInspectListBean.ResultData.ExaminationListBean> mDatas;
    private HeaderAndFooterWrapper mAdapter;
    /**
     * Starts at 1 and is shared by refresh and load-more. getDataList changes it before each
     * request.
     */
    int currentPageNo = 1;
    /**
     * Kept as a String because the data call takes both paging values as strings.
     */
    String pageSize = "20";
    /**
     * Held so the request callbacks can end the spinner that started the request.
     */
    TwinklingRefreshLayout twinklingRefreshLayout;

    /**
     * Stores the refresh layout before attaching the listener, because the callbacks call finish
     * on this field.
     */
    public void initRV(TwinklingRefreshLayout twinklingRefreshLayout, RecyclerView recyclerView, View headerView) {
        this.twinklingRefreshLayout = twinklingRefreshLayout;
        mDatas = new ArrayList<>();
        recyclerView.setLayoutManager(new GridLayoutManager(getV(), 1));
        BuyInspectActivityAdapter adapter = new BuyInspectActivityAdapter(getV(), R.layout.item_buy_inspect_list, mDatas);
        mAdapter = new HeaderAndFooterWrapper(adapter);
        mAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(mAdapter);
        RefreshLoadmoreUtil.setRefreshLayout(getV(), twinklingRefreshLayout, refreshListenerAdapter, true, true);
        // With the header at position 0, tapping position 1 opens mDatas.get(0). The examination
        // id is turned into a string by appending "".
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position counts the header view, hence the offset
                RouteUtil.openBuyInspectDetail(mDatas.get(position - 1).examinationId+"");
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    /**
     * Created with the presenter as a field initializer, so it already exists when initRV passes
     * it to RefreshLoadmoreUtil.
     */
    RefreshListenerAdapter refreshListenerAdapter = new RefreshListenerAdapter() {
        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // A pull-down asks for a fresh first page, and a pull-up asks for the next page.
            getDataList(true);
        }

        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            getDataList(false);
        }
    };

    /**
     * The page counter changes before the request: refresh resets it to 1, and load-more
     * increments it, e.g. from 2 to 3. A failed load-more steps it back, so the next one asks for
     * the same page again.
     */
    public void getDataList(boolean isRefresh) {
        if (isRefresh) {
            currentPageNo = 1;
        } else {
            currentPageNo++;
        }
        // The page number is converted to a string to match pageSize. For example, page 3 with
        // size "20" is sent as "3" and "20".
        DataManager.getBuyInspectListData(currentPageNo + "", pageSize, getV(), new ApiSubscriber<BuyInspectListBean>() {
            @Override
            protected void onFail(NetError error) {
                ToastUitl.showShort("获取数据失败" + error.getLocalizedMessage());
                // A failed refresh keeps the existing rows and only stops the spinner.
                if (isRefresh) {
                    twinklingRefreshLayout.finishRefreshing();
                } else {
                    currentPageNo--;
                    twinklingRefreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onNext(BuyInspectListBean data) {
                // Rows are cleared only once a refresh response arrives, so the old list stays on
                // screen until new data replaces it.
                if (isRefresh) {
                    mDatas.clear();
                }
                // A null response or a null resultData adds nothing. The adapter is still notified
                // and the spinner still stops, so a refresh in that case ends with an empty list.
                if (data != null && data.resultData != null) {
                    mDatas.addAll(data.resultData.examinationList);
                }
                mAdapter.notifyDataSetChanged();
                if (isRefresh) {
                    twinklingRefreshLayout.finishRefreshing();
                    // The banner updates only on a refresh, and only when the response includes a
                    // bannerList. Load-more pages never change it.
                    if (data != null && data.resultData != null && data.resultData.bannerList != null) {
                        getV().showBannerData(data.resultData.bannerList);
                    }
                } else {
                    twinklingRefreshLayout.finishLoadmore();
                }
            }
        });
    }

}
