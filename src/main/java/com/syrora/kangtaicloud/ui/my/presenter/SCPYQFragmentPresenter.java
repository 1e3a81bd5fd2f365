/*
 * Owns the list behind SCPYQFragment's RecyclerView: initRecyclerView builds the adapter over a
 * shared list and wires per-row clicks, and getDataList refills that list from the server. Tapping
 * a row's image opens it in the image viewer; tapping copy_text downloads the image, shares it
 * with the text to WeChat Moments and copies the text to the clipboard. initRecyclerView must run
 * before getDataList, because the response handler uses both mDatas and mAdapter.
 */
package com.syrora.kangtaicloud.ui.my.presenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.app.RouteUtil;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.ScPYQListBean;
import com.syrora.kangtaicloud.ui.my.SCPYQFragment;
import com.syrora.kangtaicloud.ui.my.adapter.ScPYQAdapter;
import com.syrora.kangtaicloud.utils.RecyclerViewClickUtil;
import com.zzwxjc.common.commonutils.ToastUitl;
import com.zzwxjc.common.utils.ShareUtils;

import java.util.ArrayList;

public class SCPYQFragmentPresenter extends XPresent<SCPYQFragment> {
    /**
     * Created in initRecyclerView; getDataList notifies it after changing mDatas.
     */
    private ScPYQAdapter mAdapter;
    /**
     * The adapter holds this same list instance, so it is changed in place rather than replaced,
     * and the click handlers read it by row position.
     */
    ArrayList<ScPYQListBean.ScPYQList> mDatas;

    public void initRecyclerView(RecyclerView recyclerView) {
        mDatas = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getV().getContext()));
        mAdapter = new ScPYQAdapter(getV().getContext(), R.layout.item_sc_pyq, mDatas);
        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // Listeners go on two child views found through holder, and both are tied to the position
        // given here.
        RecyclerViewClickUtil.setClickListener(recyclerView, (holder, position) -> {
            holder.findViewById(R.id.pyq_img).setOnClickListener(v -> {
                ArrayList<String> photos = new ArrayList<>();
                // The viewer gets a one-element list, so start index 0 is this image.
                photos.add(mDatas.get(position).image);
                RouteUtil.openImageListActivity(photos, 0);
            });
            holder.findViewById(R.id.copy_text).setOnClickListener(v -> {
                // Glide decodes the image into a Bitmap first because the share call takes a
                // bitmap, not a URL.
                Glide.with(getV().getContext()).asBitmap()
                        .load("" + mDatas.get(position).image)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource,
                                                        @Nullable Transition<? super Bitmap> transition) {
                                //通过resource来操作转换成bitmap之后的图片
                                if(resource == null) return;

                                // The text is also put on the clipboard below, and the toast tells
                                // the user to paste it when posting to Moments.
                                ShareUtils.shareImgWithText(getV().getActivity(), resource, mDatas.get(position).content,
                                        SHARE_MEDIA.WEIXIN_CIRCLE,null);
                                

                                // The clip label is empty; only the post content is copied.
                                ClipData clip = ClipData.newPlainText("", mDatas.get(position).content);
                                ClipboardManager cm = (ClipboardManager)getV().getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                cm.setPrimaryClip(clip);
                                ToastUitl.showShort("文字已复制，分享到朋友圈请粘贴！");
                            }
                        });
            });
        });
    }

    public void getDataList(){
        DataManager.getScPYQData(getV(), new ApiSubscriber<ScPYQListBean>() {
            @Override
            protected void onFail(NetError error) {
                ToastUitl.showShort("获取失败"+error.getLocalizedMessage());
            }

            @Override
            public void onNext(ScPYQListBean data) {
                if(data!=null && data.resultData!=null){
                    mDatas.clear();
                    mDatas.addAll(data.resultData);
                    mAdapter.notifyDataSetChanged();
                }else {
                    ToastUitl.showShort("获取失败，请重试");
                }
            }
        });
    }
}
