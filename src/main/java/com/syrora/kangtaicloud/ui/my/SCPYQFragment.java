/*
 * A fragment whose RecyclerView list is set up and filled by its presenter. The base class gets
 * the presenter from newP. initData then passes the bound list view to the presenter before asking
 * it to fetch data.
 */
package com.syrora.kangtaicloud.ui.my;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.ui.my.presenter.SCPYQFragmentPresenter;
import com.zzwxjc.common.base.BaseFragment2;

public class SCPYQFragment extends BaseFragment2<SCPYQFragmentPresenter> {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    public static SCPYQFragment newInstance() {
        Bundle args = new Bundle();
        SCPYQFragment fragment = new SCPYQFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sc_pyq;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The list view is handed over before the data request, so the presenter has a view ready
        // to fill when results come back.
        getP().initRecyclerView(recyclerView);
        getP().getDataList();
    }

    @Override
    public SCPYQFragmentPresenter newP() {
        return new SCPYQFragmentPresenter();
    }
}
