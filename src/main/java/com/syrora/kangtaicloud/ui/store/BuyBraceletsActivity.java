/*
 * A product page for a bracelet. initData requests the product detail through the presenter.
 * showProductData takes that detail and fills an image banner, a rich-text description, the title
 * and the formatted price. The buy button first goes through the login check and then opens order
 * submission with the stored product. Banner autoplay follows onStart and onStop, but only once
 * product data has been stored.
 */
package com.syrora.kangtaicloud.ui.store;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.app.RouteUtil;
import com.syrora.kangtaicloud.data.bean.ProductDetailBean;
import com.syrora.kangtaicloud.ui.store.presenter.BuyBraceletsActivityPresenter;
import com.syrora.kangtaicloud.utils.GlideImageLoader;
import com.syrora.kangtaicloud.utils.ShowPriceUtil;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.zzhoujay.richtext.RichText;
import com.zzwxjc.common.base.BaseActivity2;

import java.util.Arrays;
import java.util.List;

public class BuyBraceletsActivity extends BaseActivity2<BuyBraceletsActivityPresenter> {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_good_name)
    TextView tvGoodName;
    @BindView(R.id.tv_good_price)
    TextView tvGoodPrice;
    @BindView(R.id.tv_des)
    TextView tvDes;

    /**
     * Null until showProductData runs; onStart and onStop test it before touching autoplay.
     */
    private ProductDetailBean.ResultData resultData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_bracelets;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getP().getProductDetail();
    }

    @Override
    public BuyBraceletsActivityPresenter newP() {
        return new BuyBraceletsActivityPresenter();
    }

    public void showProductData(ProductDetailBean.ResultData resultData){
       this.resultData = resultData;
       // Image URLs arrive as one ';'-separated string, so "a.jpg;b.jpg" gives two banner pages.
       List<String> imgs = Arrays.asList(resultData.getGoodImage().split(";"));
        banner.setImages(imgs)
                .setImageLoader(new GlideImageLoader())
                .setBannerStyle(BannerConfig.CIRCLE_INDICATOR)
                .setIndicatorGravity(BannerConfig.CENTER)
                .start();
        // A missing detail shows nothing.
        RichText.fromHtml(TextUtils.isEmpty(resultData.getGoodDetail()) ? "" : resultData.getGoodDetail()).bind(this).into(tvDes);
        tvGoodName.setText(resultData.getGoodTitle());
        tvGoodPrice.setText(ShowPriceUtil.getShowPrice(resultData.getGoodPrice()));
    }

    @OnClick({R.id.btn_back, R.id.tv_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_buy:
                // Returns early when needToLoginPage reports true, so no order screen opens for
                // that tap.
                if (RouteUtil.needToLoginPage()) return;
                RouteUtil.openSubmitOrder(resultData);
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (resultData != null) {
            banner.startAutoPlay();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (resultData != null) {
            banner.stopAutoPlay();
        }
    }
}
