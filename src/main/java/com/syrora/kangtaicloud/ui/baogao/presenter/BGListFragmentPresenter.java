/*
 * Drives a fragment's list of submitted records: initRecyclerView binds a row adapter over the
 * shared mDatas list and wraps it so an empty layout shows when there are no rows, and getDataList
 * fetches the records for one type id and swaps them into that list. initRecyclerView must run
 * before any getDataList result arrives, because onNext notifies mAdapter. A row tap looks up the
 * record at the tapped position in mDatas and routes with its recordId.
 */
package com.syrora.kangtaicloud.ui.baogao.presenter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.app.RouteUtil;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.RecordBean;
import com.syrora.kangtaicloud.ui.baogao.BGListFragment;
import com.zzwxjc.common.commonrvadapter.CommonAdapter;
import com.zzwxjc.common.commonrvadapter.MultiItemTypeAdapter;
import com.zzwxjc.common.commonrvadapter.base.ViewHolder;
import com.zzwxjc.common.commonrvadapter.wrapper.EmptyWrapper;

import java.util.ArrayList;

/**
 * Lists the submitted records of one report type; a tap opens the record's categories.
 */
public class BGListFragmentPresenter extends XPresent<BGListFragment> {
    /**
     * Backing list passed by reference to the row adapter; it is cleared and refilled in place,
     * never reassigned, so the adapter always sees the current rows.
     */
    private final ArrayList<RecordBean.ResultData> mDatas = new ArrayList<>();
    private EmptyWrapper mAdapter;

    public void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getV().getContext()));
        CommonAdapter<RecordBean.ResultData> adapter = new CommonAdapter<RecordBean.ResultData>(getV().getContext(), R.layout.item_bg_list, mDatas) {
            @Override
            protected void convert(ViewHolder holder, RecordBean.ResultData item, int position) {
                // Each row shows the record's submitter name, category name, submitting unit and
                // submit time.
                holder.setText(R.id.bg_name, item.submitName)
                        .setText(R.id.bg_category, item.categoryName)
                        .setText(R.id.bg_unit, item.submitUnit)
                        .setText(R.id.bg_time, item.submitTime);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                RouteUtil.openBgListData(mDatas.get(position).recordId);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        mAdapter = new EmptyWrapper<>(adapter);
        mAdapter.setEmptyView(R.layout.bg_empty_view);
        recyclerView.setAdapter(mAdapter);
    }

    public void getDataList(String typeId) {
        DataManager.getRecordBean(typeId, getV(), new ApiSubscriber<RecordBean>() {
            @Override
            protected void onFail(NetError error) {
                getV().showShortToast("获取失败" + error.getMessage());
            }

            @Override
            public void onNext(RecordBean bean) {
                // A null body, a false resultStatus or a null resultData all count as failure and
                // leave the current rows untouched.
                if (bean != null && bean.resultStatus && bean.resultData != null) {
                    mDatas.clear();
                    mDatas.addAll(bean.resultData);
                    mAdapter.notifyDataSetChanged();
                } else {
                    getV().showShortToast("获取失败");
                }
            }
        });
    }
}
