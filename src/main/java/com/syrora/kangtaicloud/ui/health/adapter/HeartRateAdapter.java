/*
 * Shows heart-rate records as rows with a time and a value. The value text is colored by the
 * record's status code, and a warning label is shown only for abnormal readings. All of the
 * coloring depends on the integer status switch in convert.
 */
package com.syrora.kangtaicloud.ui.health.adapter;

import android.content.Context;
import android.graphics.Color;

import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.data.bean.HeartRateListBean;
import com.zzwxjc.common.commonrvadapter.CommonAdapter;
import com.zzwxjc.common.commonrvadapter.base.ViewHolder;

import java.util.List;

public class HeartRateAdapter extends CommonAdapter<HeartRateListBean.ResultData> {
    public HeartRateAdapter(Context context, int layoutId, List<HeartRateListBean.ResultData> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, HeartRateListBean.ResultData bean, int position) {
        holder.setText(R.id.tv_time, bean.getCreateTime())
                .setText(R.id.tv_heart_rate, bean.getHeartRate());
        /***
         * 1正常 2过低 3过高
         */
        switch (bean.getHeartRateStatus()) {
            // If the status is outside 1 to 3, no case runs, so the text color and the warning
            // visibility stay whatever this row view already had.
            case 1:
                // Status 1 must hide the warning explicitly. RecyclerView reuses row views, so a
                // row that earlier showed a low or high warning would otherwise keep it.
                holder.setTextColor(R.id.tv_heart_rate, Color.parseColor("#4B94FF"));
                holder.setVisible(R.id.tv_warn, false);
                break;
            // Statuses 2 and 3 follow the same three steps with their own color and text: recolor
            // the value, make the warning visible, then set its label.
            case 2:
                holder.setTextColor(R.id.tv_heart_rate, Color.parseColor("#FFBC5A"));
                holder.setVisible(R.id.tv_warn, true);
                holder.setText(R.id.tv_warn, "过低");
                break;
            case 3:
                holder.setTextColor(R.id.tv_heart_rate, Color.parseColor("#E66069"));
                holder.setVisible(R.id.tv_warn, true);
                holder.setText(R.id.tv_warn, "过高");
                break;
        }
    }
}
