/*
 * Binds a list of help entries to rows, each row showing only the entry's title in the help_text
 * view.
 */
package com.syrora.kangtaicloud.ui.my.adapter;

import android.content.Context;

import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.data.bean.HelpBean;
import com.zzwxjc.common.commonrvadapter.CommonAdapter;
import com.zzwxjc.common.commonrvadapter.base.ViewHolder;

import java.util.List;

public class HelpAdapter extends CommonAdapter<HelpBean.ResultData> {
    public HelpAdapter(Context context, int layoutId, List<HelpBean.ResultData> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, HelpBean.ResultData item, int position) {
        // Only the title is bound, and the position argument is unused; other fields of ResultData
        // do not appear in the row.
        holder.setText(R.id.help_text, item.getTitle());
    }
}
