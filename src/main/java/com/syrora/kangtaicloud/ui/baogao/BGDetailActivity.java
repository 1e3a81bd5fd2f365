/*
 * Shows the images of one report category. initData reads the title, record id and category id
 * from the intent extras, sets up a RecyclerView backed by mDatas, then requests details through
 * DataManager.getRecordDetailBean. A non-empty successful response is appended to mDatas and the
 * adapter is notified; a failure or empty result shows the empty view. Tapping a row opens an
 * image viewer with every item's url and the tapped position.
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
import com.syrora.kangtaicloud.data.bean.RecordDetailBean;
import com.syrora.kangtaicloud.ui.baogao.adapter.BGDetailAdapter;
import com.zzwxjc.common.base.BaseActivity2;
import com.zzwxjc.common.commonrvadapter.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class BGDetailActivity extends BaseActivity2 {
    /**
     * Extra keys read in initData; the launching intent must carry the title, record id and
     * category id under them.
     */
    public static final String BG_DETAIL_TITLE = "BG_DETAIL_TITLE";
    public static final String BG_DETAIL_RECORD = "BG_DETAIL_RECORD";
    public static final String BG_DETAIL_CATEGREOY = "BG_DETAIL_CATEGREOY";
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.m_title)
    TextView mTitle;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private BGDetailAdapter mAdapter;
    /**
     * The adapter is built on this same list instance, so showImgList only has to add to it and
     * notify.
     */
    ArrayList<RecordDetailBean.ResultData> mDatas;
    private String recordId;
    private String categoryId;
    @Override
    protected View setLayoutTopView() {
        return topView;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Requires the activity to have been started with extras, since getExtras() is
        // dereferenced directly.
        mTitle.setText(getIntent().getExtras().getString(BG_DETAIL_TITLE));
        recordId = getIntent().getExtras().getString(BG_DETAIL_RECORD);
        categoryId = getIntent().getExtras().getString(BG_DETAIL_CATEGREOY);
        // initRV must run before getDetailData, because the response callback writes into mDatas
        // and mAdapter.
        initRV();
        getDetailData();
    }

    private void initRV(){
        mDatas = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BGDetailAdapter(this, R.layout.item_bg_detail, mDatas);

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Collects the urls of all loaded items so the viewer can page through them;
                // position indexes both lists, e.g. tapping the third row opens the viewer at
                // index 2.
                ArrayList<String> list = new ArrayList<>();
                for (RecordDetailBean.ResultData data : mDatas) {
                    list.add(data.getUrl());
                }
                RouteUtil.openImageListActivity(list, position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        recyclerView.setAdapter(mAdapter);
    }
    private void showNoData(){
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Items are appended, not replaced; each call adds to whatever is already listed.
     */
    private void showImgList(List<RecordDetailBean.ResultData> list){
        emptyView.setVisibility(View.GONE);
        mDatas.addAll(list);
        mAdapter.notifyDataSetChanged();
    }


    private void getDetailData() {
        DataManager.getRecordDetailBean(recordId, categoryId, this, new ApiSubscriber<RecordDetailBean>() {
            @Override
            protected void onFail(NetError error) {
                showNoData();
            }

            @Override
            public void onNext(RecordDetailBean recordDetailBean) {
                // A null body, an unsuccessful status, null data and zero items all fall through
                // to the empty view.
                if (recordDetailBean != null && recordDetailBean.resultStatus && recordDetailBean.resultData != null && recordDetailBean.resultData.size() > 0){
                    showImgList(recordDetailBean.resultData);
                }else {
                    showNoData();
                }
            }
        });
    }

    @OnClick({R.id.m_back})
    public void clickMethod(View view) {
        // Only the back button is routed to this handler, and it just closes the screen.
        switch (view.getId()) {
            case R.id.m_back:
                finish();
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_bg_detail;
    }

    @Override
    public Object newP() {
        // No presenter; loading and display are handled in the activity itself.
        return null;
    }
}
