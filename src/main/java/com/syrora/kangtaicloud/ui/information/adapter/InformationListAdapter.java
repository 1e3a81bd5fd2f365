/*
 * Binds each news item to a list row: the title, creation time and source go into three text
 * views, and the picture is loaded into an image view with rounded corners.
 */
package com.syrora.kangtaicloud.ui.information.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.data.bean.InformationListBean;
import com.zzwxjc.common.commonrvadapter.CommonAdapter;
import com.zzwxjc.common.commonrvadapter.base.ViewHolder;

import java.util.List;

public class InformationListAdapter extends CommonAdapter<InformationListBean.ResultData> {
    public InformationListAdapter(Context context, int layoutId, List<InformationListBean.ResultData> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, InformationListBean.ResultData item, int position) {
        holder.setText(R.id.in_title,item.getTitle())
                .setText(R.id.in_time,item.getCreateTime())
                .setText(R.id.in_source,item.getSource());

        ImageView in_img = holder.getView(R.id.in_img);
        // Fetches the image view from the holder on each bind and loads the item's image URL into
        // it through the shared loader, with a corner radius of 20.
        ILFactory.getLoader().loadCorner(item.getImg(),in_img,20,new ILoader.Options(-1, -1));
    }
}
