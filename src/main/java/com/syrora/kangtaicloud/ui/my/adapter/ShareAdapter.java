/*
 * Lists users reached through sharing, showing phone, creation time and a membership label whose
 * text and colour both depend on registerStatus.
 */
package com.syrora.kangtaicloud.ui.my.adapter;

import android.content.Context;
import android.graphics.Color;

import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.data.bean.ShareBean;
import com.zzwxjc.common.commonrvadapter.CommonAdapter;
import com.zzwxjc.common.commonrvadapter.base.ViewHolder;

import java.util.List;

public class ShareAdapter extends CommonAdapter<ShareBean.ShareUserBean>{

    public ShareAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ShareBean.ShareUserBean user, int position) {
        // Only registerStatus "1" gets the senior-member label and the #3FD3B1 colour; because the
        // literal is compared first, any other value, null included, gets the ordinary-user label
        // in #999999.
        holder.setText(R.id.s_phone, user.phone)
                .setText(R.id.s_time, user.createTime)
                .setText(R.id.s_state,  "1".equals(user.registerStatus) ? "高级会员" : "普通用户")
                .setTextColor(R.id.s_state,  Color.parseColor("1".equals(user.registerStatus) ? "#3FD3B1":"#999999"));
    }
}
