/*
 * Renders one booked examination order per row. Each row shows a product image, title,
 * description, current and original prices, a note, and the booking person's name, ID card, phone
 * and date. Null or empty text fields become blank strings, and a prompt view appears only when no
 * ID card has been filled in.
 */
package com.syrora.kangtaicloud.ui.health.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.data.bean.InspectOrderListBean;
import com.syrora.kangtaicloud.utils.ShowPriceUtil;
import com.zzwxjc.common.commonrvadapter.CommonAdapter;
import com.zzwxjc.common.commonrvadapter.base.ViewHolder;
import com.zzwxjc.common.commonutils.ConvertUtils;

import java.util.List;

public class InspectOrderListFragmentAdapter extends CommonAdapter<InspectOrderListBean.ListBean> {
    public InspectOrderListFragmentAdapter(Context context, int layoutId, List<InspectOrderListBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, InspectOrderListBean.ListBean bean, int position) {
        ILFactory.getLoader().loadCorner(
                bean.goodIcon,
                holder.getView(R.id.i_img),
                ConvertUtils.dp2px(5),
                null
        );
        // Each TextUtils.isEmpty check turns both null and "" into "", so a missing field never
        // shows as the literal "null". The last call makes info_click_text visible exactly when
        // idCard is empty, so an order without an ID card shows the prompt.
        holder.setText(R.id.i_title, TextUtils.isEmpty(bean.goodTitle) ? "" : bean.goodTitle + "")
                .setText(R.id.i_desc, TextUtils.isEmpty(bean.examinationDesc) ? "" : bean.examinationDesc + "")
                .setText(R.id.i_xianjia, ShowPriceUtil.getShowPrice(bean.totalPrice))
                .setText(R.id.i_yuanjia, ShowPriceUtil.getShowPrice(bean.originalPrice))
                .setText(R.id.i_notice, TextUtils.isEmpty(bean.noteDesc) ? "" : bean.noteDesc + "")
                .setText(R.id.tv_1, TextUtils.isEmpty(bean.userName) ? "" : bean.userName + "")
                .setText(R.id.tv_2, TextUtils.isEmpty(bean.idCard) ? "" : bean.idCard + "")
                .setText(R.id.tv_3, TextUtils.isEmpty(bean.reservationPhone) ? "" : bean.reservationPhone + "")
                .setText(R.id.tv_4, TextUtils.isEmpty(bean.reservationDate) ? "" : bean.reservationDate + "")
                .setVisible(R.id.info_click_text, TextUtils.isEmpty(bean.idCard))
        ;
        // The original price is drawn struck through. Paint.setFlags replaces every flag at once,
        // so ANTI_ALIAS_FLAG is ORed back in to keep the text smooth. This runs on every bind, so
        // recycled rows keep the strike-through.
        TextView i_yuanjia = holder.getView(R.id.i_yuanjia);
        i_yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
