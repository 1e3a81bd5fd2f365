/*
 * Binds each blood-oxygen record to one list row, writing its creation time and its oxygen reading
 * into two text views. The context, row layout id and backing list all go straight to the library
 * base class, and convert fills one row from one record.
 */
package com.syrora.kangtaicloud.ui.health.adapter;

import android.content.Context;

import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.data.bean.BloodOxygenlListData;
import com.zzwxjc.common.commonrvadapter.CommonAdapter;
import com.zzwxjc.common.commonrvadapter.base.ViewHolder;

import java.util.List;

public class BloodOxygenAdapter extends CommonAdapter<BloodOxygenlListData.ResultData> {
    public BloodOxygenAdapter(Context context, int layoutId, List<BloodOxygenlListData.ResultData> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, BloodOxygenlListData.ResultData bean, int position) {
        holder.setText(R.id.tv_oxygen_time, bean.getCreateTime())
                .setText(R.id.tv_oxygen_oxygener, bean.getOxygener());
    }
}
