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
     * Used by the system when it rebuilds the fragment; the type id then comes from the arguments.
     */
    public InformationListFragment() {
    }

    /**
     * The type id is held in a field and kept in the arguments bundle, and getDataList receives it
     * on every load.
     */
    public InformationListFragment(String id) {
        this.id = id;
        Bundle args = new Bundle();
        args.putString("id", id);
        setArguments(args);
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
        // A fragment the system rebuilt has its type id only in the arguments.
        id = getArguments().getString("id");
        getP().initRV(recyclerView, twinklingRefreshLayout, refreshListenerAdapter);
        // The first load passes false, the same flag used by load-more.
        getP().getDataList(id, false, currentPageNo, pageSize);
    }

    /**
     * Pages are numbered from 1; pageSize is passed as the string "20".
     */
    public int currentPageNo = 1;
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
            // 2; a failed load-more lowers it again.
            currentPageNo++;
            getP().getDataList(id, false, currentPageNo, pageSize);

        }

    };

    @Override
    public InformationListFragmentPresenter newP() {
        return new InformationListFragmentPresenter();
    }
}
