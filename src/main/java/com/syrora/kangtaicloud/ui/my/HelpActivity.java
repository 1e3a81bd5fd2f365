/*
 * Shows the help-centre list. initData sets the title, builds the RecyclerView over an empty list
 * wrapped in a HeaderAndFooterWrapper, then requests the list from the network. The response
 * callback refills the shared mDatas list in place and notifies the wrapper, so the inner
 * HelpAdapter, which holds the same list, shows the new rows. Tapping a row opens a common info
 * page with that row's title and detail, and the back view finishes the activity. initRecyclerView
 * must run before getData, because the callback writes to mDatas and mAdapter.
 */
package com.syrora.kangtaicloud.ui.my;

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
import com.syrora.kangtaicloud.data.bean.HelpBean;
import com.syrora.kangtaicloud.ui.my.adapter.HelpAdapter;
import com.zzwxjc.common.base.BaseActivity2;
import com.zzwxjc.common.commonrvadapter.MultiItemTypeAdapter;
import com.zzwxjc.common.commonrvadapter.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;

public class HelpActivity extends BaseActivity2  {
    @BindView(R.id.m_title)
    TextView mTitlte;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * The one list shared with HelpAdapter; it is only cleared and refilled, never reassigned
     * after init, so the adapter keeps seeing the same data.
     */
    private ArrayList<HelpBean.ResultData> mDatas;

    /**
     * The adapter actually set on the RecyclerView; change notifications go through it rather than
     * the inner HelpAdapter.
     */
    private HeaderAndFooterWrapper mAdapter;

    @Override
    protected View setLayoutTopView() {
        return topView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    public Object newP() {
        // No presenter is used; the request is made directly through DataManager in getData.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTitlte.setText("帮助中心");
        // Creates mDatas and mAdapter first, because getData's callback uses both.
        initRecyclerView(recyclerView);

        getData();
    }



    @OnClick({R.id.m_back})
    public void clickMethod(View view){
        if (view.getId() == R.id.m_back) {
            finish();
        }
    }

    public void initRecyclerView(RecyclerView recyclerView) {
        mDatas = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        HelpAdapter adapter = new HelpAdapter(this,R.layout.item_help,mDatas);
        mAdapter = new HeaderAndFooterWrapper<>(adapter);
        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener(){

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes mDatas directly, and the page title is fixed while the
                // item's title and detail are passed as strings.
                RouteUtil.openCommonInfoPage("帮助中心",""+mDatas.get(position).getTitle(),
                        ""+mDatas.get(position).getDetail());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    public void getData() {
        DataManager.getHelpList(HelpActivity.this, new ApiSubscriber<HelpBean>() {

            @Override
            protected void onFail(NetError error) {
                showShortToast("请求失败" + error.getMessage());
            }

            @Override
            public void onNext(HelpBean result) {
                // Only a non-null result with resultStatus true replaces the rows; any other
                // response shows a toast and leaves the current rows as they are.
                if (result != null && result.resultStatus) {
                    mDatas.clear();

                    for (HelpBean.ResultData data : result.resultData) {
                        mDatas.add(data);
                    }
                    // Notifies the wrapper once after the whole refill, not once per added item.
                    mAdapter.notifyDataSetChanged();
                } else {
                    showShortToast("请求失败");
                }
            }
        });
    }


}
