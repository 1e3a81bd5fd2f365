/*
 * Shows the record rows by writing each row's categoryName into the bg_name text view; nothing
 * else is bound.
 */
package com.syrora.kangtaicloud.ui.baogao.adapter;

import android.content.Context;

import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.data.bean.RecordListBean;
import com.zzwxjc.common.commonrvadapter.CommonAdapter;
import com.zzwxjc.common.commonrvadapter.base.ViewHolder;

import java.util.List;

/**
 * One report category per row.
 */
public class BGListDataAdapter extends CommonAdapter<RecordListBean.ResultData> {

    public BGListDataAdapter(Context context, int layoutId, List<RecordListBean.ResultData> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, RecordListBean.ResultData item, int position) {
        // Only the name is bound, and the position is not used.
        holder.setText(R.id.bg_name, item.categoryName);
    }
}
