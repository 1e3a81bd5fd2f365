/*
 * Shows the concern list with an empty-state layout and a 添加 action in the title bar that opens
 * the add page. The list is fetched in onResume and written into mDatas, the list the adapter
 * renders, so each resume replaces the rows with the server's current set.
 */
package com.syrora.kangtaicloud.ui.concerns;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.app.RouteUtil;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.ConcernsListBean;
import com.syrora.kangtaicloud.ui.concerns.adapter.ConcernListAdapter;
import com.zzwxjc.common.base.BaseActivity2;
import com.zzwxjc.common.commonrvadapter.wrapper.EmptyWrapper;

import java.util.ArrayList;

/**
 * 关心的家人列表，每次回到页面都重新加载（添加后即可看到）
 */
public class ConcernListActivity extends BaseActivity2 {

    /**
     * Shared with ConcernListAdapter by reference; it is only cleared and refilled, never
     * reassigned.
     */
    private final ArrayList<ConcernsListBean.ResultData> mDatas = new ArrayList<>();
    private EmptyWrapper mAdapter;

    @Override
    protected View setLayoutTopView() {
        return findViewById(R.id.top_view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_concern_list;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.m_title)).setText("我的关心");
        findViewById(R.id.m_back).setOnClickListener(v -> finish());
        TextView add = findViewById(R.id.m_right_text);
        add.setText("添加");
        add.setVisibility(View.VISIBLE);
        // Opens the add page; the refresh on return comes from onResume, not from a result
        // callback.
        add.setOnClickListener(v -> RouteUtil.openAddConcernPage());
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new EmptyWrapper<>(new ConcernListAdapter(this, R.layout.item_concern_list, mDatas));
        mAdapter.setEmptyView(R.layout.bg_empty_view);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        DataManager.getConcernsList(this, new ApiSubscriber<ConcernsListBean>() {
            @Override
            protected void onFail(NetError error) {
                showShortToast("获取失败" + error.getMessage());
            }

            @Override
            public void onNext(ConcernsListBean bean) {
                // Clearing before addAll keeps repeated resumes from stacking duplicate rows; a
                // null body, a false resultStatus or a null resultData keeps the old rows and
                // shows 获取失败.
                if (bean != null && bean.resultStatus && bean.resultData != null) {
                    mDatas.clear();
                    mDatas.addAll(bean.resultData);
                    mAdapter.notifyDataSetChanged();
                } else {
                    showShortToast("获取失败");
                }
            }
        });
    }
}
