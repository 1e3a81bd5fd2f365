/*
 * Shows a report's images as a list, loading each row's URL into its image view through the shared
 * image loader.
 */
package com.syrora.kangtaicloud.ui.baogao.adapter;

import android.content.Context;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.data.bean.RecordDetailBean;
import com.zzwxjc.common.commonrvadapter.CommonAdapter;
import com.zzwxjc.common.commonrvadapter.base.ViewHolder;

import java.util.List;

/**
 * One report image per row.
 */
public class BGDetailAdapter extends CommonAdapter<RecordDetailBean.ResultData> {

    public BGDetailAdapter(Context context, int layoutId, List<RecordDetailBean.ResultData> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, RecordDetailBean.ResultData item, int position) {
        // Null options make the loader use its defaults; the URL is passed on unchecked.
        ILFactory.getLoader().loadNet(holder.getView(R.id.bg_img), item.getUrl(), null);
    }
}
