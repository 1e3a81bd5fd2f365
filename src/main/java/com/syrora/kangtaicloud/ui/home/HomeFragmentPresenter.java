/*
 * Owns the news list data and the header-wrapped adapter shown under the home header, and loads
 * home data for the fragment. initRecyclerView must run first, because it creates mDatas and
 * mAdapter, which getDataList and its response handler use. A successful response is passed piece
 * by piece to the fragment's show methods, and then it replaces the news list in place.
 */
package com.syrora.kangtaicloud.ui.home;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.app.RouteUtil;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.HomeBean;
import com.zzwxjc.common.commonrvadapter.MultiItemTypeAdapter;
import com.zzwxjc.common.commonrvadapter.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;

/**
 * 类 名: HomeFragmentPresenter
 *
 * ==============================================================================
 */

public class HomeFragmentPresenter extends XPresent<HomeFragment> {
    /**
     * This is the same list object HomeAdapter renders, so it is only ever changed in place and
     * never reassigned after setup.
     */
    private ArrayList<HomeBean.ResultData.NewsListBean> mDatas ;
    private HeaderAndFooterWrapper mAdapter;
    public void initRecyclerView(RecyclerView recyclerView, View headerView) {
        mDatas = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getV().getContext()));
        HomeAdapter adapter = new HomeAdapter(getV().getContext(),R.layout.item_home,mDatas);
        // The wrapper puts headerView at adapter position 0, ahead of every news row.
        mAdapter = new HeaderAndFooterWrapper<>(adapter);
        mAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position counts the header row, so subtracting 1 maps it to mDatas; for
                // example, the first news row is position 1 and reads mDatas.get(0).
                RouteUtil.openInformaitionDetailPage(mDatas.get(position-1).getNewsId()+"");
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    public void getDataList(){
        DataManager.getHomeDatas(getV(), new ApiSubscriber<HomeBean>() {
            @Override
            protected void onFail(NetError error) {
                Toast.makeText(getV().getContext(),"获取数据失败" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(HomeBean bean) {
                // A null bean, a false resultStatus or missing resultData all lead to the same
                // failure toast.
                if(bean!=null&&bean.resultStatus&&bean.resultData!=null){

                    getV().showOtherData(bean.resultData);

                    getV().showBannerData(bean.resultData.getBannerList());

                    getV().showIconData(bean.resultData.getIconList());

                    getV().showNewsImgList(bean.resultData.getNewsImageList());

                    getV().showHealthData(bean.resultData.getHealth());

                    XLog.e("获取到的首页健康："+bean.resultData.getHealth());

                    // clear and addAll keep the list object that HomeAdapter holds, so the notify
                    // below shows the new rows.
                    mDatas.clear();
                    mDatas.addAll(bean.resultData.getNewsList());
                    mAdapter.notifyDataSetChanged();
                }else{
                    Toast.makeText(getV().getContext(),"获取数据失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Runs as soon as getHomeDatas returns, whether or not a response has arrived, and throws
        // if initRecyclerView has not run.
        mAdapter.notifyDataSetChanged();
    }
}
