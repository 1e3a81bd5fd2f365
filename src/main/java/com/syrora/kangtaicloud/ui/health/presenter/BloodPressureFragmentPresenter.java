/*
 * Presents the blood-pressure screen: it sets up a single-column list below a header, fetches the
 * latest page of readings, and submits new low and high values. initRecyclerView has to run before
 * the other two methods, because they use the list and wrapper it creates. After a successful
 * submit the list reloads and "GET_NEW_TEST_DATA" is posted on RxBus. Failures show a toast.
 */
package com.syrora.kangtaicloud.ui.health.presenter;

import android.view.View;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.BaseBean;
import com.syrora.kangtaicloud.data.bean.BloodPressurlListData;
import com.syrora.kangtaicloud.ui.health.BloodPressureFragment;
import com.syrora.kangtaicloud.ui.health.adapter.BloodPressureAdapter;
import com.zzwxjc.common.baserx.RxBus;
import com.zzwxjc.common.commonrvadapter.wrapper.HeaderAndFooterWrapper;
import com.zzwxjc.common.commonwidget.MyGridLayoutManager;
import com.zzwxjc.common.commonwidget.MyRecyclerView;

import java.util.ArrayList;

public class BloodPressureFragmentPresenter extends XPresent<BloodPressureFragment> {
    /**
     * The adapter shares this list object, so updates must clear it and refill it in place before
     * notifying.
     */
    private ArrayList<BloodPressurlListData.ResultData> mDatas;
    private HeaderAndFooterWrapper mAdapter;

    /**
     * Calling this again replaces both the list and the wrapper. Any request still in flight would
     * then fill the new list.
     */
    public void initRecyclerView(MyRecyclerView recyclerView, View headerView) {
        mDatas = new ArrayList<>();
        recyclerView.setLayoutManager(new MyGridLayoutManager(getV().getContext(), 1));
        BloodPressureAdapter adapter = new BloodPressureAdapter(getV().getContext(), R.layout.item_blood_pressure, mDatas);
        mAdapter = new HeaderAndFooterWrapper(adapter);
        // The header sits at the first position, so record rows start one position lower.
        mAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(mAdapter);
    }

    public void getDatas() {
        // Only page 1 with 10 records is ever requested.
        DataManager.getBloodPressurlData(1, 10, getV(), new ApiSubscriber<BloodPressurlListData>() {
            @Override
            protected void onFail(NetError e) {
                Toast.makeText(getV().getContext(), "获取血压信息失败" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(BloodPressurlListData data) {
                // Rows are replaced only when the response is present and resultStatus is true.
                // Any other outcome keeps the old rows and shows a toast.
                if (data != null && data.resultStatus) {
                    mDatas.clear();
                    mDatas.addAll(data.resultData);
                    mAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getV().getContext(), "获取血压信息失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void setBloodPressurlData(String lowPressure, String highPressure) {
        // Low and high pressure go in the third and fourth slots; the first two are null. The
        // oxygen presenter fills the second slot instead.
        DataManager.setBluetoothData(
                null,
                null,
                lowPressure,
                highPressure,
                getV(),
                new ApiSubscriber<BaseBean>() {
                    @Override
                    protected void onFail(NetError e) {
                        Toast.makeText(getV().getContext(), "提交血压信息失败" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        if (bean != null && bean.resultStatus) {
                            // Reloading after a successful submit makes the new reading appear in
                            // the list without a manual refresh.
                            getDatas();
                            RxBus.getInstance().post("GET_NEW_TEST_DATA", null);
                        } else {
                            Toast.makeText(getV().getContext(), "提交血压信息失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

}
