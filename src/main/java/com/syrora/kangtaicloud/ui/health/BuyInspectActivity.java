/*
 * Shows a list screen with a banner in its header. initData sets the title and passes the refresh
 * layout, the list and a freshly inflated header view to the presenter. It then calls
 * getDataList(true). The presenter later calls showBannerData, which feeds each entry's URL to the
 * banner inside that header. banner is assigned only in initHeaderView, so showBannerData depends
 * on initData having run first.
 */
package com.syrora.kangtaicloud.ui.health;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.data.bean.BuyInspectListBean;
import com.syrora.kangtaicloud.ui.health.presenter.BuyInspectActivityPresenter;
import com.syrora.kangtaicloud.utils.GlideImageLoader;
import com.youth.banner.Banner;
import com.zzwxjc.common.base.BaseActivity2;

import java.util.ArrayList;
import java.util.List;

public class BuyInspectActivity extends BaseActivity2<BuyInspectActivityPresenter>{
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private Banner banner;


    /**
     * Gives the base class the bound top bar view.
     */
    @Override
    protected View setLayoutTopView() {
        return topView;
    }

    @BindView(R.id.top_view)
    View topView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_inspect;
    }

    @BindView(R.id.m_title)
    TextView mTitle;
    @Override
    public void initData(Bundle savedInstanceState) {
        mTitle.setText("健康体检");
        // initHeaderView is evaluated as an argument before initRV runs, so banner is set before
        // any data request starts.
        getP().initRV(refreshLayout,recyclerView,initHeaderView());
        getP().getDataList(true);
    }

    @Override
    public BuyInspectActivityPresenter newP() {
        return new BuyInspectActivityPresenter();
    }

    /**
     * Only the back button is wired here, and tapping it closes the screen.
     */
    @OnClick({R.id.m_back})
    public void clickMethod(View v) {
        switch (v.getId()){
            case R.id.m_back:
                finish();
                break;
        }
    }

    private View initHeaderView() {
        View headerView = View.inflate(this,R.layout.header_buy_inspect_list,null);
        banner = headerView.findViewById(R.id.banner);
        return headerView;
    }

    /**
     * Collects each entry's bannerUrl in list order. An empty list still starts the banner, just
     * with no images.
     */
    public void showBannerData(List<BuyInspectListBean.ResultData.BannerListBean> bannerList) {
        ArrayList<String> images = new ArrayList<>();
        for (BuyInspectListBean.ResultData.BannerListBean bannerListBean:bannerList){
            images.add(bannerListBean.bannerUrl);
        }
        //设置图片加载器
        banner.setImages(images)
        .setImageLoader(new GlideImageLoader())
        .start();
    }
}
