/*
 * Lists the categories of one report. initData sets the title, reads the report id from the intent
 * extras and requests the list through DataManager.getRecordListBean. On success mDatas is
 * refilled and showDatas builds the adapter, wrapped in a header/footer wrapper and then an
 * EmptyWrapper. The EmptyWrapper shows bg_empty_view when there are no items. Tapping a row opens
 * the detail screen for this report and that row's category; failures only show a toast.
 */
package com.syrora.kangtaicloud.ui.baogao;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.app.RouteUtil;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.RecordListBean;
import com.syrora.kangtaicloud.ui.baogao.adapter.BGListDataAdapter;
import com.zzwxjc.common.base.BaseActivity2;
import com.zzwxjc.common.commonrvadapter.MultiItemTypeAdapter;
import com.zzwxjc.common.commonrvadapter.wrapper.EmptyWrapper;
import com.zzwxjc.common.commonrvadapter.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;

public class BGListDataActivity extends BaseActivity2 {
    /**
     * Extra key for the report id, which is also passed on as the detail screen's record id.
     */
    public static final String BG_DETAIL_ID_KEY = "BG_DETAIL_ID_KEY";
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.m_title)
    TextView mTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    ArrayList<RecordListBean.ResultData> mDatas = new ArrayList<>();
    private String bgId;
    @Override
    protected View setLayoutTopView() {
        return topView;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTitle.setText("报告");
        bgId = getIntent().getExtras().getString(BG_DETAIL_ID_KEY);
        getDataList();
    }

    /**
     * Runs on each successful response and builds a new adapter chain each time, so a repeated
     * load replaces the adapter instead of updating it.
     */
    private void showDatas(){
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        BGListDataAdapter mAdapter = new BGListDataAdapter(this, R.layout.item_bg_list_data, mDatas);
        RecyclerView.Adapter adapter = new HeaderAndFooterWrapper<>(mAdapter);

        // The empty wrapper sits outermost so it sees the item count and shows the empty layout
        // when mDatas is empty.
        EmptyWrapper emptyWrapper = new EmptyWrapper<>(adapter);
        emptyWrapper.setEmptyView(R.layout.bg_empty_view);
        recyclerView.setAdapter(emptyWrapper);
        emptyWrapper.notifyDataSetChanged();
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The clicked row's category id and name go to the detail screen together with
                // this report's id.
                RouteUtil.openBgDetail(bgId, mDatas.get(position).categoryId, mDatas.get(position).categoryName);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }



    private void getDataList() {
        DataManager.getRecordListBean(bgId, this, new ApiSubscriber<RecordListBean>() {
            @Override
            protected void onFail(NetError error) {
                // The error's message is appended to the toast text.
                showShortToast("获取失败"+error.getMessage());
            }

            @Override
            public void onNext(RecordListBean recordListBeans) {
                if (recordListBeans != null && recordListBeans.resultStatus){
                    // Clearing first makes a reload replace the list rather than append to it.
                    mDatas.clear();
                    mDatas.addAll(recordListBeans.resultData);
                    showDatas();
                }else {
                    showShortToast("获取失败");
                }
            }
        });
    }

    @OnClick({R.id.m_back})
    public void clickMethod(View view) {
        switch (view.getId()) {
            case R.id.m_back:
                finish();
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_bg_list_data;
    }

    @Override
    public Object newP() {
        return null;
    }
}
