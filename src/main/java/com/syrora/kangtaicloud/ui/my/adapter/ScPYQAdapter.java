/*
 * Binds shareable posts to rows, each showing the post image, loaded with rounded corners through
 * the app's image loader, plus the post text.
 */
package com.syrora.kangtaicloud.ui.my.adapter;

import android.content.Context;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.data.bean.ScPYQListBean;
import com.zzwxjc.common.commonrvadapter.CommonAdapter;
import com.zzwxjc.common.commonrvadapter.base.ViewHolder;

import java.util.List;

public class ScPYQAdapter extends CommonAdapter<ScPYQListBean.ScPYQList> {
    public ScPYQAdapter(Context context, int layoutId, List<ScPYQListBean.ScPYQList> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Click handling for pyq_img and copy_text is not set here; SCPYQFragmentPresenter attaches it
     * and reads the same list by position.
     */
    @Override
    protected void convert(ViewHolder holder, ScPYQListBean.ScPYQList item, int position) {
        // The image field is handed to loadCorner as is, so rounding is done by the loader rather
        // than by the layout.
        ILFactory.getLoader().loadCorner(item.image, holder.getView(R.id.pyq_img), 10, new ILoader.Options(-1,-1));
        holder.setText(R.id.pyq_text, item.content);
    }
}
