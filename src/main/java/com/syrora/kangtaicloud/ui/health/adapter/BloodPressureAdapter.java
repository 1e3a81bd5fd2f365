/*
 * Binds each blood-pressure record to one list row, showing its creation time and a combined
 * reading. The backing list and the row layout are handed to the base class unchanged.
 */
package com.syrora.kangtaicloud.ui.health.adapter;

import android.content.Context;

import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.data.bean.BloodPressurlListData;
import com.zzwxjc.common.commonrvadapter.CommonAdapter;
import com.zzwxjc.common.commonrvadapter.base.ViewHolder;

import java.util.List;

public class BloodPressureAdapter extends CommonAdapter<BloodPressurlListData.ResultData> {
    public BloodPressureAdapter(Context context, int layoutId, List<BloodPressurlListData.ResultData> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, BloodPressurlListData.ResultData data, int position) {
        // The two pressures are joined with a slash, high value first: a record with high 120 and
        // low 80 shows as "120/80".
        holder.setText(R.id.tv_pressure_time, data.getCreateTime())
                .setText(R.id.tv_pressure_oxygener, data.getHighBloodPressure() + "/" + data.getLowBloodPressure());
    }
}
