/*
 * Binds each purchasable examination to one row of the purchase list. Each row shows a title, a
 * description, two prefixed prices and a rounded-corner image. Prices are formatted through
 * ShowPriceUtil, and the image goes through the image loader returned by ILFactory.
 */
package com.syrora.kangtaicloud.ui.health.adapter;

import android.content.Context;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.data.bean.BuyInspectListBean;
import com.syrora.kangtaicloud.utils.ShowPriceUtil;
import com.zzwxjc.common.commonrvadapter.CommonAdapter;
import com.zzwxjc.common.commonrvadapter.base.ViewHolder;
import com.zzwxjc.common.commonutils.ConvertUtils;

import java.util.List;

public class BuyInspectActivityAdapter extends CommonAdapter<BuyInspectListBean.ResultData.ExaminationListBean> {
    public BuyInspectActivityAdapter(Context context, int layoutId, List<BuyInspectListBean.ResultData.ExaminationListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, BuyInspectListBean.ResultData.ExaminationListBean bean, int position) {
        // Both prices pass through the same formatter and differ only in their label prefix: the
        // member price is shown first and the common price last.
        holder.setText(R.id.i_title, bean.title)
                .setText(R.id.i_gaoji, "高级会员：" + ShowPriceUtil.getShowPrice(bean.memberPrice))
                .setText(R.id.i_content, bean.desc)
                .setText(R.id.i_putong, "普通用户：" + ShowPriceUtil.getShowPrice(bean.commonPrice));
        // The corner radius is given as 5 dp and converted to pixels, so the rounding looks the
        // same on every screen density. The final argument is passed as null.
        ILFactory.getLoader().loadCorner(
                bean.examinationImage,
                holder.getView(R.id.i_img),
                ConvertUtils.dp2px(5),
                null
        );
    }
}
