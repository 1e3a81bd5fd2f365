/*
 * Binds each news item of the home list to an item_home row. Title, source and creation time go
 * into three text views, and the image URL is loaded with a corner radius of 20 through the shared
 * image loader. The presenter owns the list passed in, filling it in place and notifying the
 * wrapper adapter.
 */
package com.syrora.kangtaicloud.ui.home;

import android.content.Context;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.data.bean.HomeBean;
import com.zzwxjc.common.commonrvadapter.CommonAdapter;
import com.zzwxjc.common.commonrvadapter.base.ViewHolder;

import java.util.List;

public  class HomeAdapter extends CommonAdapter<HomeBean.ResultData.NewsListBean> {

    public HomeAdapter(Context context, int layoutId, List<HomeBean.ResultData.NewsListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, HomeBean.ResultData.NewsListBean bean, int position) {
        holder.setText(R.id.it_home_title, bean.getTitle())
                .setText(R.id.it_home_source, bean.getSource())
                .setText(R.id.it_home_time, bean.getCreateTime());
        ILFactory.getLoader().loadCorner(bean.getImg(), holder.getView(R.id.it_home_img), 20, new ILoader.Options(-1, -1));



    }
}
