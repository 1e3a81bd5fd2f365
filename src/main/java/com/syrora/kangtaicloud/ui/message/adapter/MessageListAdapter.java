/*
 * Renders one notice per row: title, content, creation time and an unread marker.
 */
package com.syrora.kangtaicloud.ui.message.adapter;

import android.content.Context;

import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.data.bean.MessageListBean;
import com.zzwxjc.common.commonrvadapter.CommonAdapter;
import com.zzwxjc.common.commonrvadapter.base.ViewHolder;

import java.util.List;

/**
 * One notice per row; unread notices show a dot.
 */
public class MessageListAdapter extends CommonAdapter<MessageListBean.ResultData> {

    public MessageListAdapter(Context context, int layoutId, List<MessageListBean.ResultData> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MessageListBean.ResultData item, int position) {
        // The marker is visible unless readStatus equals the string 1, so a null status shows it;
        // MessageListActivity uses the same rule to decide which notices are unread.
        holder.setText(R.id.msg_title, item.title)
                .setText(R.id.msg_content, item.content)
                .setText(R.id.msg_time, item.createTime)
                .setVisible(R.id.msg_unread, !"1".equals(item.readStatus));
    }
}
