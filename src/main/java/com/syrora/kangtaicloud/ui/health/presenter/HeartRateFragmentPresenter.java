/*
 * Backs the heart-rate list screen: initRecyclerView builds a one-column list with a header, and
 * getDatas fills it with the first page of heart-rate records. initRecyclerView must run first,
 * because it creates the list and adapter that getDatas updates.
 */
package com.syrora.kangtaicloud.ui.health.presenter;

import android.view.View;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.HeartRateListBean;
import com.syrora.kangtaicloud.ui.health.HeartRateFragment;
import com.syrora.kangtaicloud.ui.health.adapter.HeartRateAdapter;
import com.zzwxjc.common.commonrvadapter.wrapper.HeaderAndFooterWrapper;
import com.zzwxjc.common.commonwidget.MyGridLayoutManager;
import com.zzwxjc.common.commonwidget.MyRecyclerView;

import java.util.ArrayList;

public class HeartRateFragmentPresenter extends XPresent<HeartRateFragment> {
    private HeaderAndFooterWrapper mAdapter;
    private ArrayList<HeartRateListBean.ResultData> mDatas;

    public void initRecyclerView(MyRecyclerView recyclerView, View headView) {
        mDatas = new ArrayList<>();
        recyclerView.setLayoutManager(new MyGridLayoutManager(getV().getContext(), 1));
        // The inner adapter holds this same mDatas list, so changing mDatas and notifying the
        // wrapper is enough to redraw. Replacing mDatas with a new list would break that link.
        HeartRateAdapter adapter = new HeartRateAdapter(getV().getContext(), R.layout.item_heart_rate, mDatas);
        mAdapter = new HeaderAndFooterWrapper<>(adapter);
        mAdapter.addHeaderView(headView);
        recyclerView.setAdapter(mAdapter);
    }

    public void getDatas() {
        // Always requests page 1 with 10 items. Each successful call replaces the whole list
        // rather than appending to it.
        DataManager.getHeartRateData(1, 10, getV(), new ApiSubscriber<HeartRateListBean>() {
            @Override
            protected void onFail(NetError e) {
                Toast.makeText(getV().getContext(), "获取心率信息失败" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(HeartRateListBean heartRateListBean) {
                if (heartRateListBean != null && heartRateListBean.resultStatus) {
                    mDatas.clear();
                    mDatas.addAll(heartRateListBean.resultData);
                    mAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getV().getContext(), "获取心率信息失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
