package com.syrora.kangtaicloud.ui.information;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.ui.information.presenter.InformationListFragmentPresenter;
import com.zzwxjc.common.base.BaseFragment2;

/**
 * @describe 资讯列表
 */

public class InformationListFragment extends BaseFragment2<InformationListFragmentPresenter> {
    /**
     * The type id is held in a field rather than the arguments bundle, and getDataList receives it
     * on every load.
     */
    public InformationListFragment(String id) {
        this.id = id;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_information_list;
    }

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.twinkling)
    TwinklingRefreshLayout twinklingRefreshLayout;

    public String id;

    @Override
    public void initData(Bundle savedInstanceState) {
        getP().initRV(recyclerView, twinklingRefreshLayout, refreshListenerAdapter);
        // The first load passes false, the same flag used by load-more.
        getP().getDataList(id, false, currentPageNo, pageSize);
    }

    /**
     * Pages are numbered from 1; pageSize is passed as the string "20".
     */
    int currentPageNo = 1;
    String pageSize = "20";
    RefreshListenerAdapter refreshListenerAdapter = new RefreshListenerAdapter() {
        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // A refresh restarts at page 1 and passes true.
            currentPageNo = 1;
            getP().getDataList(id, true, currentPageNo, pageSize);
        }

        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // The page number is raised before the request, so the first load-more asks for page
            // 2.
            currentPageNo++;
            getP().getDataList(id, false, currentPageNo, pageSize);

        }

    };

    @Override
    public InformationListFragmentPresenter newP() {
        return new InformationListFragmentPresenter();
    }
}
