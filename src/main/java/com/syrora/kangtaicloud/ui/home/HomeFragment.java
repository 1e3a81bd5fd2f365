/*
 * Builds the home screen: a list whose first row is an inflated header, followed by news rows. The
 * header holds a banner with dot indicators, four shortcut icons, three news images and a health
 * summary. initData inflates the header, hands it and the list to the presenter, and then asks the
 * presenter to load data. The presenter answers by calling showOtherData, showBannerData,
 * showIconData, showNewsImgList and showHealthData with parts of one response, so the header views
 * must exist before any load. A robot image walks along an arc in an endless loop that a touch
 * pauses, and several header taps post RxBus events instead of opening pages.
 */
package com.syrora.kangtaicloud.ui.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.log.XLog;

import com.bumptech.glide.Glide;
import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.app.RouteUtil;
import com.syrora.kangtaicloud.data.Api;
import com.syrora.kangtaicloud.data.bean.HomeBean;
import com.syrora.kangtaicloud.utils.GlideImageLoader;
import com.syrora.kangtaicloud.utils.PopViewHelper;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.zzwxjc.common.base.BaseFragment2;
import com.zzwxjc.common.baserx.RxBus;
import com.zzwxjc.common.commonutils.ConvertUtils;
import com.zzwxjc.common.commonutils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类 名: HomeFragment
 * 描 述: 首页
 *
 * ==============================================================================
 */

public class HomeFragment extends BaseFragment2<HomeFragmentPresenter> {
    /**
     * These four fields are filled by HomeFragment_ViewBinding from the fragment layout, not from
     * the header.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * headerIv and headerLin are hidden while the list sits at its top and shown once it can
     * scroll back up; see initListener.
     */
    @BindView(R.id.header_iv) View headerIv;
    @BindView(R.id.header_lin) View headerLin;

    /**
     * On API 21 and up it walks along the arc built in initData, and a click opens the AI page
     * only for VIP users.
     */
    @BindView(R.id.robot) ImageView robot;


    /**
     * Inflated in initHeaderView and added by the presenter as the list's header row; every header
     * field below is looked up inside it.
     */
    View headerView;
    /** The robot's walk; ended with the view. */
    private AnimatorSet animatorSet;
    private Banner banner;
    /**
     * Holds one dot image per banner page; showBannerData rebuilds it on every load.
     */
    private LinearLayout bannerLin;
    /**
     * The argument bundle is empty.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Order matters: the header views must exist before the presenter wraps the adapter, and
     * mAdapter must exist before getDataList, whose response handler and trailing notify use it.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        initHeaderView();
        getP().initRecyclerView(recyclerView, headerView);
        getP().getDataList();
        // ObjectAnimator.ofFloat with a Path needs API 21, so below that the robot does not move,
        // though its click listener is still set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            int heightPixels = ScreenUtils.getScreenHeight(getContext());
            int widthPixels = ScreenUtils.getScreenWidth(getContext());

            int centerX = widthPixels/2;
            int centerY = heightPixels/2;


            // For example, on a 1080x1920 screen where 1dp is 3px: centerX = 540, centerY = 960,
            // endX = 1080 + 540 - 300 = 1320, endY = 1920 - 360 = 1560.
            int endX = widthPixels+centerX - ConvertUtils.dp2px(100);
            int endY = heightPixels - ConvertUtils.dp2px(120);

            // With those numbers the oval spans (540, 720) to (1320, 1560). Its left edge is the
            // screen's horizontal centre, and its top is 80dp above the vertical centre.
            RectF oval = new RectF(centerX, centerY - ConvertUtils.dp2px(80),
                    endX, endY);

            Path path = new Path();
            // Android angles start at 3 o'clock and grow clockwise, so 100° to 260° runs from just
            // left of the bottom, through the oval's leftmost point, to just left of the top.
            // forceMoveTo makes the path begin at the arc's start instead of joining it from the
            // origin.
            path.arcTo(oval, 100, 160, true);

            // View.X and View.Y take the path's x and y, so the robot's top-left corner, not its
            // centre, follows the arc.
            ObjectAnimator walkOut = ObjectAnimator.ofFloat(robot, View.X, View.Y, path);

            Path backPath = new Path();
            // The same arc traced in reverse, from 260° sweeping back to 100°, so the robot
            // returns to where it started.
            backPath.arcTo(oval, 260, -160, true);
            ObjectAnimator walkBack = ObjectAnimator.ofFloat(robot, View.X, View.Y, backPath);

            animatorSet = new AnimatorSet();
            // walkBack starts when walkOut ends. The set's duration applies to each child, so one
            // round trip takes about 8 seconds.
            animatorSet.play(walkOut).before(walkBack);
            animatorSet.setDuration(4000);
            animatorSet.start();
            // Restarting on every end turns the round trip into an endless loop; onDestroyView
            // removes this listener before cancelling.
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    animatorSet.start();
                }
            });
            // Returning false lets the touch go on to the click listener below, so a tap both
            // pauses the walk and can open the page.
            robot.setOnTouchListener((view, motionEvent) -> {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN){
                    animatorSet.pause();
                }else if (motionEvent.getAction()==MotionEvent.ACTION_UP){
                    animatorSet.resume();
                }
                return false;
            });
        }
        robot.setOnClickListener(view -> {
            // For users who are not VIP, the click does nothing.
            if(RouteUtil.currentIsVip()){
                RouteUtil.openWebViewPage("https://robot-lib-achieve.zuoshouyisheng.com/?app_id=YOUR_APP_ID", "AI自诊");
            }
        });
        // Each UPDATE_LOGIN_INFO event reloads all home data, header and news list alike.
        mRxManager.on("UPDATE_LOGIN_INFO", o -> {
            getP().getDataList();

        });

        initListener();
    }

    private void initListener() {

        // This listener does two jobs: it toggles the header overlay by scroll position, and it
        // finishes a two-step smoothMoveToPosition.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(-1) is false only when the list is at its very top. The
                // check runs on scroll state changes, not on every scrolled pixel.
                if(!recyclerView.canScrollVertically(-1)){
                    headerIv.setVisibility(View.GONE);
                    headerLin.setVisibility(View.GONE);
                }else{
                    headerIv.setVisibility(View.VISIBLE);
                    headerLin.setVisibility(View.VISIBLE);
                }

                // The flag is cleared before the call, so the second step runs once, when the
                // first smooth scroll has settled.
                if (mShouldScroll && RecyclerView.SCROLL_STATE_IDLE == newState) {
                    mShouldScroll = false;
                    smoothMoveToPosition(recyclerView, mToPosition);
                }
            }
        });
    }
    /**
     * mToPosition and mShouldScroll carry a pending target from smoothMoveToPosition's third case
     * to the next idle state.
     */
    private int mToPosition;
    private boolean mShouldScroll;
    /**
     * Aims to bring the item at position to the top edge of the list, using the layout positions
     * of the first and last attached children to choose one of three cases.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));

        if (position < firstItem) {
            // 如果跳转位置在第一个可见项之前，则smoothScrollToPosition可以直接跳转
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 跳转位置在第一个可见项之后，且已经显示在当前屏幕
            int movePosition = position - firstItem;
            // movePosition is the child index of the target among the attached views, so the guard
            // keeps getChildAt from returning null.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                // For example, if the first visible item is 10 and the target is 13, child 3 is
                // used; if its top is 450px, the list scrolls 450px and the target lands at the
                // top.
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 如果要跳转的位置还没有显示在当前屏幕,则先利用smoothScrollToPosition将要跳转的位置滚动到可见位置
            // 再通过onScrollStateChanged控制再次调用当前函数,从而移动到指定位置
            mRecyclerView.smoothScrollToPosition(position);
            // smoothScrollToPosition stops once the target is merely visible. The flag makes the
            // idle callback call this method again, and that second call takes the middle case.
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener goes first, or the end of the walk would start it again.
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
    }

    /**
     * Supplies the presenter that getP() returns.
     */
    @Override
    public HomeFragmentPresenter newP() {
        return new HomeFragmentPresenter();
    }

    /**
     * Header views filled by the show methods; the hh fields hold the health summary values.
     */
    TextView icon1,icon2,icon3,icon4,hhTime,hhSteps,hhHeartRate,hhOxygen,hhSleepHours,hhSleepMinutes;
    ImageView iconImg1,iconImg2,iconImg3,iconImg4;
    View iconL1,iconL2,iconL3,iconL4;
    ImageView hImg1,hImg2,hImg3;

    /**
     * Must run before any show method, because each of them writes into the views found here.
     */
    private void initHeaderView() {
        headerView  = View.inflate(getContext(), R.layout.header_home_fragment, null);
        banner = headerView.findViewById(R.id.banner);
        bannerLin = headerView.findViewById(R.id.banner_in);
        icon1 = headerView.findViewById(R.id.icon_1);
        icon2 = headerView.findViewById(R.id.icon_2);
        icon3 =  headerView.findViewById(R.id.icon_3);
        icon4 =  headerView.findViewById(R.id.icon_4);

        iconImg1 =  headerView.findViewById(R.id.icon_img_1);
        iconImg2 =  headerView.findViewById(R.id.icon_img_2);
        iconImg3 =  headerView.findViewById(R.id.icon_img_3);
        iconImg4 =  headerView.findViewById(R.id.icon_img_4);

        iconL1 =  headerView.findViewById(R.id.icon_1_l);
        iconL2 =  headerView.findViewById(R.id.icon_2_l);
        iconL3 =  headerView.findViewById(R.id.icon_3_l);
        iconL4 =  headerView.findViewById(R.id.icon_4_l);


        hImg1 = headerView.findViewById(R.id.h_img_1);
        hImg2 = headerView.findViewById(R.id.h_img_2);
        hImg3 = headerView.findViewById(R.id.h_img_3);

        hhTime = headerView.findViewById(R.id.hh_time);
        hhSteps = headerView.findViewById(R.id.hh_bs);
        hhSleepHours = headerView.findViewById(R.id.hh_sm);
        hhSleepMinutes = headerView.findViewById(R.id.hh_sm_f);
        hhHeartRate = headerView.findViewById(R.id.hh_xl);
        hhOxygen = headerView.findViewById(R.id.hh_xy);

        inviteImg = headerView.findViewById(R.id.home_yqhy);

        // The invite image starts from a local drawable; showOtherData later shows or hides it by
        // the server's inviteStatus.
        ILoader.Options options = new ILoader.Options(-1, -1);
        options.scaleType(ImageView.ScaleType.FIT_CENTER);
        ILFactory.getLoader().loadResource(inviteImg, R.drawable.new_in,options);
        inviteImg.setOnClickListener(view -> {
            RouteUtil.openMyVip();
        });


        headerView.findViewById(R.id.home_ckbg).setOnClickListener(view -> {
           RouteUtil.openBuyInspect();
        });

        // The two shortcuts post SWITCH_MAIN_PAGE with the page index 1 or 2, rather than opening
        // a page directly.
        headerView.findViewById(R.id.h_list_more).setOnClickListener(view -> {
            RxBus.getInstance().post("SWITCH_MAIN_PAGE",1);
        });

        headerView.findViewById(R.id.home_health).setOnClickListener(view -> {
            RxBus.getInstance().post("SWITCH_MAIN_PAGE",2);
        });
    }

    ImageView inviteImg;

    /**
     * Builds the URL list and one dot per banner, with the first dot marked selected, then wires
     * page changes and clicks before starting the banner. An empty list gives no dots and no
     * images.
     */
    public void showBannerData(List<HomeBean.ResultData.BannerListBean> bannerList ){
        List<String> images = new ArrayList<>();
        for (HomeBean.ResultData.BannerListBean listBean : bannerList) {
            images.add(listBean.getBannerUrl());
        }


        // Clearing first keeps a reload from appending a second row of dots.
        bannerLin.removeAllViews();
        List<ImageView> ivs = new ArrayList<>();
        for(int i=0;i<bannerList.size();i++){
            ImageView iv = new ImageView(getContext());
            if(i==0){
                iv.setImageResource(R.drawable.banner_sel);
            }else{
                iv.setImageResource(R.drawable.banner_unsel);
            }
            // The 13px right padding spaces the dots apart.
            iv.setPadding(0,0,13,0);

            ivs.add(iv);
            bannerLin.addView(iv);
        }


        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only the dot whose index equals the selected position gets banner_sel, and all
                // others revert to banner_unsel.
                for(int i=0;i<ivs.size();i++){
                    if(position==i){
                        ivs.get(i).setImageResource(R.drawable.banner_sel);
                    }else{
                        ivs.get(i).setImageResource(R.drawable.banner_unsel);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //设置点击事件
        banner.setOnBannerListener(position -> {
            XLog.e("点击来了---" + position);
            // A banner with an empty type is not clickable. MALL opens the bracelet purchase page,
            // NEW opens the news detail for its newsId, and any other type does nothing.
            if(TextUtils.isEmpty(bannerList.get(position).getBannerType())){
                return;
            }
            switch (bannerList.get(position).getBannerType()) {
                case "MALL":
                    RouteUtil.openBuyBracelets();
                    break;
                case "NEW":
                    RouteUtil.openInformaitionDetailPage(bannerList.get(position).getNewsId());
                    break;
                default:
                    break;
            }
        });

        //设置图片集合
        banner.setImages(images)
                .setImageLoader(new GlideImageLoader())
                .setBannerStyle(BannerConfig.NOT_INDICATOR)
                .start();
    }


    /**
     * NEWS posts two events: switch to main page 1, then select the category. The tab switch is
     * posted first. VIDEO and URL open their own pages, and any other or missing type is ignored.
     */
    private void iconClick(HomeBean.ResultData.IconListBean iconListBean) {
        if(TextUtils.isEmpty(iconListBean.getIconType())){
            return;
        }
        switch (iconListBean.getIconType()){

            case  "NEWS":
                RxBus.getInstance().post("SWITCH_MAIN_PAGE",1);
                RxBus.getInstance().post("SWITCH_INFORMATION_PAGE",iconListBean.getNewsTypeId());
                break;
            case "VIDEO":
                RouteUtil.openVideoPage(iconListBean.getNewsTypeId());
                break;
            case "URL":
                RouteUtil.openWebViewPage(iconListBean.getUrl(),iconListBean.getTitle());
                break;
            default:
                break;
        }
    }

    /**
     * Routes a header news image by its type exactly as iconClick routes an icon, reading the
     * image bean's own type, id, URL and title.
     */
    private void newsImageClick(HomeBean.ResultData.NewsImageListBean newsImageListBean) {
        if(TextUtils.isEmpty(newsImageListBean.getNewsImageType())){
            return;
        }
        switch (newsImageListBean.getNewsImageType()){
            case  "NEWS":
                RxBus.getInstance().post("SWITCH_MAIN_PAGE",1);
                RxBus.getInstance().post("SWITCH_INFORMATION_PAGE",newsImageListBean.getNewsTypeId());
                break;
            case "VIDEO":
                RouteUtil.openVideoPage(newsImageListBean.getNewsTypeId());
                break;
            case "URL":
                RouteUtil.openWebViewPage(newsImageListBean.getUrl(),newsImageListBean.getTitle());
                break;
            default:
                break;
        }
    }

    /**
     * Fills at most four fixed slots in list order and ignores icons beyond the fourth. A slot
     * with no matching entry keeps whatever text, image and click listener it already had.
     */
    public void showIconData(List<HomeBean.ResultData.IconListBean> iconList) {
        if(iconList.size()>0){
            icon1.setText(iconList.get(0).getTitle());
            // Glide loads the icon URL into the matching image view.
            Glide.with(getContext()).load(iconList.get(0).getIconUrl()).into(iconImg1);
            iconL1.setOnClickListener(view -> {
                iconClick(iconList.get(0));
            });
        }

        if(iconList.size()>1){
            icon2.setText(iconList.get(1).getTitle());
            Glide.with(getContext()).load(iconList.get(1).getIconUrl()).into(iconImg2);
            iconL2.setOnClickListener(view -> {
                iconClick(iconList.get(1));
            });
        }


        if(iconList.size()>2){
            icon3.setText(iconList.get(2).getTitle());
            Glide.with(getContext()).load(iconList.get(2).getIconUrl()).into(iconImg3);
            iconL3.setOnClickListener(view -> {
                iconClick(iconList.get(2));
            });
        }

        if(iconList.size()>3){
            icon4.setText(iconList.get(3).getTitle());
            Glide.with(getContext()).load(iconList.get(3).getIconUrl()).into(iconImg4);
            iconL4.setOnClickListener(view -> {
                iconClick(iconList.get(3));
            });
        }
    }

    /**
     * Fills at most three fixed image slots, using the same corner radius of 20 as the news rows.
     * Slots with no matching entry keep their earlier image and listener.
     */
    public void showNewsImgList(List<HomeBean.ResultData.NewsImageListBean> newsImageList) {

        if(newsImageList.size()>0){
            ILFactory.getLoader().loadCorner(newsImageList.get(0).getNewsImageUrl(), hImg1, 20, new ILoader.Options(-1, -1));
            hImg1.setOnClickListener(view -> {
                newsImageClick(newsImageList.get(0));
            });
        }


        if(newsImageList.size()>1){
            ILFactory.getLoader().loadCorner(newsImageList.get(1).getNewsImageUrl(), hImg2, 20, new ILoader.Options(-1, -1));
            hImg2.setOnClickListener(view -> {
                newsImageClick(newsImageList.get(1));
            });
        }

        if(newsImageList.size()>2){
            ILFactory.getLoader().loadCorner(newsImageList.get(2).getNewsImageUrl(), hImg3, 20, new ILoader.Options(-1, -1));
            hImg3.setOnClickListener(view -> {
                newsImageClick(newsImageList.get(2));
            });
        }
    }


    /**
     * A null health object leaves every field as it was. Otherwise empty values show "-" and an
     * empty update time shows nothing.
     */
    public void showHealthData(HomeBean.ResultData.HealthBean health){
        if(health==null){
            return;
        }

        XLog.e("更新数据"+health.getHeartRate());

        hhTime.setText(TextUtils.isEmpty(health.getUpdateTime())?"" : "更新时间："+health.getUpdateTime());
        hhSteps.setText(TextUtils.isEmpty(health.getStepNumber())?"-" : health.getStepNumber());
        hhHeartRate.setText(TextUtils.isEmpty(health.getHeartRate())?"-" : health.getHeartRate());
        hhOxygen.setText(TextUtils.isEmpty(health.getOxygener())?"-" : health.getOxygener());
        // The dashes are set before parsing, so a null or non-numeric sleepDuration leaves them in
        // place; the parse exception is swallowed.
        hhSleepHours.setText("- ");
        hhSleepMinutes.setText(" - ");
        try{
            // Splits the value by 60, e.g. 135 gives hours = 2 and minutes = 15.
            int hours = Integer.parseInt(health.sleepDuration)/60;
            int minutes = Integer.parseInt(health.sleepDuration)-hours*60;

            hhSleepHours.setText(hours+"");
            hhSleepMinutes.setText(minutes+"");
        }catch (Exception e){}
    }

    /**
     * Applies response fields that are not list data.
     */
    public void showOtherData(HomeBean.ResultData resultData) {
        // The invite image is visible only when inviteStatus is exactly "1".
        inviteImg.setVisibility("1".equals(resultData.inviteStatus)?View.VISIBLE:View.GONE);


        // Overwrites the static base URLs in Api on every successful load, even when the server
        // sends null.
        Api.SHARE_BASE_URL  = resultData.shareUrl ;
        Api.H5_BASE_URL  = resultData.h5Url ;

        // An orderAddressStatus of 1 opens the popup that edits the shipping address for orderNo.
        if(resultData.orderAddressStatus==1){
            PopViewHelper.showEditShouHuoAddr(getContext(),resultData.orderNo);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }


}
