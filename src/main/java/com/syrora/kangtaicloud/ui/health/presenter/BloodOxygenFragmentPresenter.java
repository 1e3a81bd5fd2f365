/*
 * Presents the blood-oxygen screen: it builds the list with a header view, loads the latest
 * records, and submits new readings. initRecyclerView must run first, because getDatas and
 * setBloodOxygenData use the list and wrapper it creates. A successful submission reloads the list
 * and posts an event on RxBus. Every failure is reported to the user with a toast.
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
import com.syrora.kangtaicloud.data.bean.BloodOxygenlListData;
import com.syrora.kangtaicloud.ui.health.BloodOxygenFragment;
import com.syrora.kangtaicloud.ui.health.adapter.BloodOxygenAdapter;
import com.zzwxjc.common.baserx.RxBus;
import com.zzwxjc.common.commonrvadapter.wrapper.HeaderAndFooterWrapper;
import com.zzwxjc.common.commonwidget.MyGridLayoutManager;
import com.zzwxjc.common.commonwidget.MyRecyclerView;

import java.util.ArrayList;

public class BloodOxygenFragmentPresenter extends XPresent<BloodOxygenFragment> {
    /**
     * This same list instance is the adapter's data, so onNext changes it in place and then
     * notifies. Assigning a new list would disconnect it from the adapter.
     */
    private ArrayList<BloodOxygenlListData.ResultData> mDatas;
    /**
     * The header wrapper, not the inner adapter, is set on the RecyclerView. Change notifications
     * must therefore go to this wrapper.
     */
    private HeaderAndFooterWrapper mAdapter;

    public void initRecyclerView(MyRecyclerView recyclerView, View headerView) {
        mDatas = new ArrayList<>();
        // A grid with a span count of 1 lays rows out as a single vertical column.
        recyclerView.setLayoutManager(new MyGridLayoutManager(getV().getContext(), 1));
        BloodOxygenAdapter adapter = new BloodOxygenAdapter(getV().getContext(), R.layout.item_blood_oxygen, mDatas);
        mAdapter = new HeaderAndFooterWrapper(adapter);
        // The header takes the first adapter position, above every record row.
        mAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(mAdapter);
    }

    public void getDatas() {
        // Only the first page, up to 10 records, is requested. There is no paging here, so older
        // records never appear.
        DataManager.getBloodOxygenData(1, 10, getV(), new ApiSubscriber<BloodOxygenlListData>() {
            @Override
            protected void onFail(NetError e) {
                Toast.makeText(getV().getContext(), "获取血氧信息失败" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(BloodOxygenlListData data) {
                // A null response or a false resultStatus leaves the current rows untouched.
                // Otherwise clear followed by addAll replaces the rows rather than appending to
                // them.
                if (data != null && data.resultStatus) {
                    mDatas.clear();
                    mDatas.addAll(data.resultData);
                    mAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getV().getContext(), "获取血氧信息失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void setBloodOxygenData(String bloodOxygen) {
        // Only the second argument carries the oxygen value. The other measurement slots are null
        // for this call.
        DataManager.setBluetoothData(
                null,
                bloodOxygen,
                null,
                null,
                getV(),
                new ApiSubscriber<BaseBean>() {
                    @Override
                    protected void onFail(NetError e) {
                        Toast.makeText(getV().getContext(), "提交血氧信息失败" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        if (bean != null && bean.resultStatus) {
                            // After a successful submission the list is fetched again so the new
                            // reading appears. The "GET_NEW_TEST_DATA" event is then posted on the
                            // RxBus singleton for any other listener.
                            getDatas();
                            RxBus.getInstance().post("GET_NEW_TEST_DATA", null);
                        } else {
                            Toast.makeText(getV().getContext(), "提交血氧信息失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
