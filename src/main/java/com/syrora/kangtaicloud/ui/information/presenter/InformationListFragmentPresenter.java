/*
 * Runs the paged news list for one type. initRV sets up pull-to-refresh, the list and item taps,
 * and getDataList requests one page and either replaces or extends the shown rows. Both methods
 * share mDatas, which the row adapter reads directly, and the refresh layout stored in initRV, so
 * initRV must run before any getDataList call.
 */
package com.syrora.kangtaicloud.ui.information.presenter;

import android.view.View;
import android.widget.Toast;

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
import com.syrora.kangtaicloud.data.bean.InformationListBean;
import com.syrora.kangtaicloud.ui.information.InformationListFragment;
import com.syrora.kangtaicloud.ui.information.adapter.InformationListAdapter;
import com.zzwxjc.common.commonrvadapter.MultiItemTypeAdapter;
import com.zzwxjc.common.commonrvadapter.wrapper.HeaderAndFooterWrapper;
import com.zzwxjc.common.utils.RefreshLoadmoreUtil;

import java.util.ArrayList;

public class InformationListFragmentPresenter extends XPresent<InformationListFragment> {
    private TwinklingRefreshLayout mTwinklingRefreshLayout;
    private ArrayList<InformationListBean.ResultData> mDatas;
    private HeaderAndFooterWrapper mAdapter;

    public void initRV(RecyclerView recyclerView, TwinklingRefreshLayout refreshLayout,
                       RefreshListenerAdapter mRefreshListenerAdapter) {
        this.mTwinklingRefreshLayout = refreshLayout;
        RefreshLoadmoreUtil.setRefreshLayout(getV().getContext(), refreshLayout, mRefreshListenerAdapter, true, true);

        mDatas = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getV().getContext()));
        InformationListAdapter informationListAdapter = new InformationListAdapter(getV().getContext(), R.layout.item_information_list, mDatas);
        // The row adapter holds mDatas itself, so later changes to that list show up once the
        // wrapper is notified, because the wrapper is the adapter the RecyclerView actually sees.
        mAdapter = new HeaderAndFooterWrapper(informationListAdapter);
        recyclerView.setAdapter(mAdapter);

        informationListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Taps at positions past the loaded items are ignored. Otherwise the item's news
                // id is turned into a string and the detail page is opened for it.
                if(position>=mDatas.size()){
                    return;
                }
                RouteUtil.openInformaitionDetailPage(""+mDatas.get(position).getNewsId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    public void getDataList(String id, boolean isRefresh, int page, String pageSize) {
        // The page number is sent as a string, and pageSize is passed through unchanged.
        DataManager.getInformationList(id, "" + page, pageSize, getV(), new ApiSubscriber<InformationListBean>() {
            @Override
            protected void onFail(NetError error) {
                Toast.makeText(getV().getContext(), "获取失败" + error.getMessage(), Toast.LENGTH_SHORT).show();
                // On a network failure the spinner that matches the request type is stopped. For a
                // load-more, the view's currentPageNo is also lowered by one, for example from 3
                // back to 2, so the failed page is not counted as loaded.
                if (isRefresh) {
                    mTwinklingRefreshLayout.finishRefreshing();
                } else {
                    mTwinklingRefreshLayout.finishLoadmore();
                    getV().currentPageNo--;
                }
            }

            @Override
            public void onNext(InformationListBean res) {
                if (res != null && res.resultStatus) {
                    // A refresh replaces the list and a load-more appends to it; each stops its
                    // own spinner, also when the request fails.
                    if (isRefresh) {
                        mDatas.clear();
                        mTwinklingRefreshLayout.finishRefreshing();
                    }
                    if (!isRefresh) {
                        mTwinklingRefreshLayout.finishLoadmore();
                    }
                    // New rows go after any existing ones; after a refresh they make up the whole
                    // list. Notifying the wrapper redraws all rows.
                    mDatas.addAll(res.resultData);
                    mAdapter.notifyDataSetChanged();
                } else if (isRefresh) {
                    mTwinklingRefreshLayout.finishRefreshing();
                } else {
                    mTwinklingRefreshLayout.finishLoadmore();
                    getV().currentPageNo--;
                }
            }
        });
    }
}
