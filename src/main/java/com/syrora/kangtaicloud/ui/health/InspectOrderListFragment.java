/*
 * Lists examination orders of one state, given through newInstance, in a pull-to-refresh list run
 * by InspectOrderListFragmentPresenter. initData reads the state, has the presenter set up the
 * list and load data, and then marks the fragment started. After that, myOnResume, called by the
 * hosting activity on each resume, reloads through the presenter.
 */
package com.syrora.kangtaicloud.ui.health;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.ui.health.presenter.InspectOrderListFragmentPresenter;
import com.zzwxjc.common.base.BaseFragment2;

public class InspectOrderListFragment extends BaseFragment2<InspectOrderListFragmentPresenter> {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    /**
     * Empty until initData copies it from the arguments.
     */
    public String orderState = "";
    private static final String ORDER_STATE_KEY = "ORDER_STATE_KEY";

    /**
     * Becomes true only after initData has wired the list. Until then, myOnResume does nothing, so
     * a resume before the views exist skips the reload.
     */
    boolean isStart = false;

    /**
     * The state goes into the arguments Bundle, which Android keeps when it recreates the
     * fragment, rather than only into a field.
     */
    public static InspectOrderListFragment newInstance(String orderState) {
        Bundle args = new Bundle();
        args.putString(ORDER_STATE_KEY, orderState);
        InspectOrderListFragment fragment = new InspectOrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order: state first, then list setup, then the first load, and isStart last. This way
        // myOnResume never reloads into a list that has not been set up.
        orderState = getArguments().getString(ORDER_STATE_KEY);
        getP().initRecyclerView(refreshLayout, recyclerView);
        getP().getDataList(true);
        isStart = true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_inspect_order_list;
    }

    public void myOnResume() {
        if (isStart) {
            getP().getDataList(true);
        }
    }

    @Override
    public InspectOrderListFragmentPresenter newP() {
        return new InspectOrderListFragmentPresenter();
    }
}
