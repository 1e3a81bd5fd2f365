/*
 * Fills each row of the concern list with one family member's latest health readings and lets the
 * user delete that entry. The constructor casts the context to ConcernListActivity, so the adapter
 * must be created from that activity. The activity is then the owner passed to
 * DataManager.deleteConcern and the place toasts are shown. A delete goes from the row button to a
 * confirmation dialog and then to the network call. On a successful reply the entry is removed
 * from the backing list and the whole list is redrawn.
 */
package com.syrora.kangtaicloud.ui.concerns.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.BaseBean;
import com.syrora.kangtaicloud.data.bean.ConcernsListBean;
import com.syrora.kangtaicloud.ui.concerns.ConcernListActivity;
import com.syrora.kangtaicloud.widget.IosAlertDialog;
import com.zzwxjc.common.commonrvadapter.CommonAdapter;
import com.zzwxjc.common.commonrvadapter.base.ViewHolder;

import java.util.List;

public class ConcernListAdapter extends CommonAdapter<ConcernsListBean.ResultData>{

    /**
     * Set once in the constructor and used by the delete callbacks for toasts and as the owner of
     * the request.
     */
    ConcernListActivity concernListActivity;

    public ConcernListAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        // Any other Context type throws ClassCastException here, before any row is drawn.
        concernListActivity = (ConcernListActivity) context;
    }

    /**
     * A null, empty or "0" reading becomes "- -". For example, a stepNumber of "0" shows as "- -",
     * while "1200" shows unchanged.
     */
    private String getShowStr(String str){
        if(TextUtils.isEmpty(str) || "0".equals(str)){
            str = "- -";
        }
        return str;
    }

    @Override
    protected void convert(ViewHolder holder, ConcernsListBean.ResultData concernsListItemBean, int position) {
        // Each bind sets a new listener that captures this row's item. A recycled row therefore
        // deletes the item it currently shows.
        holder.setOnClickListener(R.id.del_concern, v -> {
            showDelDialog(concernsListItemBean);
        });


        ILFactory.getLoader().loadCorner(concernsListItemBean.avatar
        , holder.getView(R.id.con_img)
                ,10
        , new ILoader.Options(-1, -1));

        // sleepDuration is split as a count of minutes. For example, "135" gives 135/60 = 2 hours
        // and 135 - 120 = 15 minutes, shown as "2小时15分". If the value is null or not a number,
        // parseInt throws and both parts stay "-".
        String sleepHours = "-";
        String sleepMinutes = "-";
        try{
            sleepHours = Integer.parseInt(concernsListItemBean.sleepDuration)/60 + "";
            sleepMinutes = Integer.parseInt(concernsListItemBean.sleepDuration) - Integer.parseInt(concernsListItemBean.sleepDuration)/60*60 + "";
            // A zero part is shown as "-". For example, "60" shows as "1小时-分".
            if("0".equals(sleepHours)){
                sleepHours = "-";
            }
            if("0".equals(sleepMinutes)){
                sleepMinutes = "-";
            }
        }catch (Exception e){

        }

        // Only steps and heart rate go through getShowStr. Oxygen and update time are joined to
        // their suffix or prefix exactly as received.
        holder
                .setText(R.id.con_name, concernsListItemBean.userName)
                .setText(R.id.con_bs, getShowStr(concernsListItemBean.stepNumber))
                .setText(R.id.con_xl, getShowStr(concernsListItemBean.heartRate))
                .setText(R.id.update_time, "更新时间：" + concernsListItemBean.updateTime)
                .setText(R.id.con_xy, concernsListItemBean.oxygener + "%")
                .setText(R.id.con_sm, sleepHours + "小时" + sleepMinutes + "分");
    }

    /**
     * The negative button has no listener, so cancelling only closes the dialog.
     */
    private void showDelDialog(ConcernsListBean.ResultData resultData){
        new IosAlertDialog(mContext).builder().setGone()
                    .setTitle("删除关心")
                    .setMsg("是否删除对此家人的关心")
                    .setNegativeButton("取消", R.color.black, null)
                    .setPositiveButton("确定",new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DataManager.deleteConcern(resultData.concernsUserId
                                    , concernListActivity, new ApiSubscriber<BaseBean>() {
                                        @Override
                                        protected void onFail(NetError error) {
                                            concernListActivity.showShortToast("删除失败" + error.getMessage());
                                        }

                                        @Override
                                        public void onNext(BaseBean baseBean) {
                                            // The reply must be non-null and carry resultStatus
                                            // true. Only then is the entry removed from mDatas,
                                            // matched by equals, and the full list refreshed.
                                            if(baseBean != null && baseBean.resultStatus){
                                                concernListActivity.showShortToast("删除成功");
                                                mDatas.remove(resultData);
                                                ConcernListAdapter.this.notifyDataSetChanged();
                                            }else {
                                                // The server's errorMessage is shown when a reply
                                                // arrived. A generic failure text is used only for a
                                                // null reply.
                                                if(baseBean != null){
                                                    concernListActivity.showShortToast(baseBean.errorMessage);
                                                }else {
                                                    concernListActivity.showShortToast("删除失败");
                                                }
                                            }
                                        }
                                    });
                        }
                    }).show();
    }

}
