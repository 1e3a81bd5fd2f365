/*
 * Loads the user's notices once in initData into mDatas, which MessageListAdapter renders inside
 * an EmptyWrapper. A row tap opens the notice in the common info page and, for an unread notice,
 * fires setRead alongside. On success, setRead marks that same item object read and redraws the
 * list so its unread dot goes away.
 */
package com.syrora.kangtaicloud.ui.message;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.app.RouteUtil;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.BaseBean;
import com.syrora.kangtaicloud.data.bean.MessageListBean;
import com.syrora.kangtaicloud.ui.message.adapter.MessageListAdapter;
import com.zzwxjc.common.base.BaseActivity2;
import com.zzwxjc.common.commonrvadapter.MultiItemTypeAdapter;
import com.zzwxjc.common.commonrvadapter.wrapper.EmptyWrapper;

import java.util.ArrayList;

/**
 * 消息列表：点击未读消息先标为已读，再打开消息内容
 */
public class MessageListActivity extends BaseActivity2 {

    /**
     * Shared by reference with the adapter and the click handler; the tapped position indexes it
     * directly.
     */
    private final ArrayList<MessageListBean.ResultData> mDatas = new ArrayList<>();
    private EmptyWrapper mAdapter;

    @Override
    protected View setLayoutTopView() {
        return findViewById(R.id.top_view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.m_title)).setText("消息");
        findViewById(R.id.m_back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        MessageListAdapter adapter = new MessageListAdapter(this, R.layout.item_message_list, mDatas);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                MessageListBean.ResultData item = mDatas.get(position);
                // Anything other than the string 1, including null, counts as unread.
                if (!"1".equals(item.readStatus)) {
                    setRead(item);
                }
                // The page opens at once without waiting for setRead. Prefixing with an empty
                // string makes a String of each field, and a null field becomes the text null.
                RouteUtil.openCommonInfoPage("消息详情", "" + item.title, "" + item.content);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mAdapter = new EmptyWrapper<>(adapter);
        mAdapter.setEmptyView(R.layout.bg_empty_view);
        recyclerView.setAdapter(mAdapter);
        getData();
    }

    private void getData() {
        DataManager.getMessageList(this, new ApiSubscriber<MessageListBean>() {
            @Override
            protected void onFail(NetError error) {
                showShortToast("获取失败" + error.getMessage());
            }

            @Override
            public void onNext(MessageListBean bean) {
                // Any null or unsuccessful response keeps the current rows and shows 获取失败.
                if (bean != null && bean.resultStatus && bean.resultData != null) {
                    mDatas.clear();
                    mDatas.addAll(bean.resultData);
                    mAdapter.notifyDataSetChanged();
                } else {
                    showShortToast("获取失败");
                }
            }
        });
    }

    /**
     * Marks one notice read on the server by its noticeUserId; failures are silent, and the item
     * stays unread locally.
     */
    private void setRead(MessageListBean.ResultData item) {
        DataManager.updateMessageState(item.noticeUserId, this, new ApiSubscriber<BaseBean>() {
            @Override
            protected void onFail(NetError error) {
            }

            @Override
            public void onNext(BaseBean baseBean) {
                if (baseBean != null && baseBean.resultStatus) {
                    // The item is updated in place, so the change shows without a reload.
                    item.readStatus = "1";
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
