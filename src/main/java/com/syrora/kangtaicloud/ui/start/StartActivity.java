/*
 * A splash screen that asks DataManager for banner data and either shows it or goes straight to
 * the main page. On a failed request, a false status, or a null or empty list, it calls openPage
 * at once. With no logged-in user it shows every banner image in a ViewPager with indicator dots,
 * and a start image on the last page. With a logged-in user it shows the first startup image for
 * 1.5 seconds before the handler opens the main page. openPage finishes this activity, and
 * onDestroy drops pending handler messages so a delayed open cannot fire after the screen is gone.
 */
package com.syrora.kangtaicloud.ui.start;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.bumptech.glide.Glide;
import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.app.RouteUtil;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.BannerBean;
import com.zzwxjc.common.base.BaseActivity2;

import java.util.ArrayList;
import java.util.List;

public class StartActivity extends BaseActivity2 {
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.banner_lin)
    LinearLayout bannerLin;
    @BindView(R.id.start_img)
    ImageView startImg;

    /**
     * Any message leads to openPage whatever its what value; only showOneImg posts one, after a
     * 1500 ms delay.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            openPage();
        }
    };

    /**
     * Indicator dots, one per banner page in the same order as the pages; updateView uses the list
     * index to pick the selected one.
     */
    ArrayList<ImageView> ivs = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getBannerData();
    }

    private void getBannerData(){
        DataManager.getBannerData(this, new ApiSubscriber<BannerBean>() {
            @Override
            protected void onFail(NetError error) {
                openPage();
            }

            @Override
            public void onNext(BannerBean resultData) {
                // Every response lacking usable data falls through to openPage, so the splash
                // never stays open without content.
                if (resultData != null) {
                    if (resultData.resultStatus && resultData.resultData != null){
                        List<BannerBean.ResultData> list = resultData.resultData;
                        if (list.size() > 0){
                            // logged-out users get the full banner, logged-in users a single start image
                            if (DataManager.getUserData() == null){
                                showBanner(resultData.resultData);
                            }else {
                                showOneImg(resultData.resultData);
                            }
                        }else {
                            openPage();
                        }
                    }else {
                        openPage();
                    }
                }else{
                    openPage();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    private void showOneImg(List<BannerBean.ResultData> list){
        String imgUrl = "";
        // The first entry whose startup status is "1" supplies the URL; with no such entry or a
        // blank URL, openPage runs instead.
        for (BannerBean.ResultData data:list
             ) {
            if ("1".equals(data.getStartupStatus())){
                imgUrl = data.getImageUrl();
                break;
            }
        }
        if (!TextUtils.isEmpty(imgUrl)){
            List<String> imgs = new ArrayList<>();
            imgs.add(imgUrl);
            viewPager.setAdapter(new MyAdapter(imgs));
            // The single page gets no indicator dots; after 1500 ms the handler opens the main
            // page.
            handler.sendEmptyMessageDelayed(0, 1500);
        }else {
            openPage();
        }
    }

    /**
     * Marks the dot at position as selected and the rest unselected. For example, with three pages
     * and position 1 the middle dot is selected. On the last page (position 2 of 3) the dots are
     * hidden and startImg is shown, so tapping it leaves the splash.
     */
    private void updateView(int position) {
        int i = 0;
        for (ImageView iv : ivs) {
            if (i == position) {
                iv.setImageResource(R.drawable.start_sel);
            } else {
                iv.setImageResource(R.drawable.start_unsel);
            }
            i++;
        }

        if (position == ivs.size() - 1) {
            startImg.setVisibility(View.VISIBLE);
            bannerLin.setVisibility(View.GONE);
        } else {
            startImg.setVisibility(View.GONE);
            bannerLin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shared exit for failed or empty data, the timed single image and the start image tap.
     */
    private void openPage() {
        RouteUtil.openMainPage();
        finish();
    }

    @OnClick(R.id.start_img)
    public void clickMethod(View view) {
        switch (view.getId()) {
            case R.id.start_img:
                openPage();
                break;
        }
    }

    /**
     * Creates one centre-cropped ImageView per URL, loaded through Glide, adds it to the container
     * and returns it as the page key.
     */
    class MyAdapter extends PagerAdapter {
        List<String> mDatas;

        public MyAdapter(List<String> mDatas) {
            this.mDatas = mDatas;
        }

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(StartActivity.this).load(mDatas.get(position)).into(iv);
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // The page key is the view itself, as returned by instantiateItem.
            return view == o;
        }
    }


    /**
     * Keeps URLs in the same order as datas, so dot i and page i match.
     */
    private void showBanner(List<BannerBean.ResultData> datas) {
        List<String> imgs = new ArrayList<>();
        for (BannerBean.ResultData data: datas
        ) {
            imgs.add(data.getImageUrl());
        }

            // Old dots are removed before one is added per entry, keeping ivs and the indicator
            // row in step.
            bannerLin.removeAllViews();
            ivs.clear();
            for (int i = 0; i < datas.size(); i++) {
                ImageView iv = new ImageView(this);
                ivs.add(iv);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // A 10 px right margin spaces the dots apart.
                params.setMargins(0, 0, 10, 0);
                bannerLin.addView(iv, params);
            }
            // Selects the first dot before the pager fills; with a single entry this already hides
            // the dots and shows startImg, since page 0 is also the last.
            updateView(0);
            viewPager.setAdapter(new MyAdapter(imgs));
            // Only page selection matters here; each change re-runs updateView.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    updateView(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

    }

    @Override
    public Object newP() {
        // No presenter is made, as this screen calls DataManager directly.
        return null;
    }
}
