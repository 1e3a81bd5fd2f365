/*
 * Builds the video category tabs. getVideoType fetches the category list, and on success initVP
 * makes one VideoFragment per category, attaches them to the ViewPager through a state pager
 * adapter, and builds a matching MagicIndicator tab strip. The activity's newsTypeId picks the
 * starting page; when no category matches, page 0 is shown. Both a tab tap and a swipe pause the
 * shared video manager. getNowFragment reads the fragment currently shown once the pager has an
 * adapter.
 */
package com.syrora.kangtaicloud.ui.video.presenter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.VideoTypeBean;
import com.syrora.kangtaicloud.ui.video.VideoActivity;
import com.syrora.kangtaicloud.ui.video.VideoFragment;
import com.zzwxjc.common.commonutils.ToastUitl;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class VideoActivityPresenter extends XPresent<VideoActivity> {
    private List<VideoFragment> showFragments;
    /**
     * Kept so getNowFragment can reach the pager's adapter and current item.
     */
    private ViewPager mViewPager;
    public void initVP(
            final MagicIndicator magicIndicator,
            final ViewPager mViewPager,
            final List<VideoTypeBean.TypeBean> resultData) {
        this.mViewPager = mViewPager;
        // Rebuilt on every call. getItem indexes it with the pager position, so a new page i is
        // always fragment i.
        showFragments = new ArrayList<>();

        // choosedPager stays 0 unless a category id equals the view's newsTypeId, and if several
        // match, the last one wins. Example: newsTypeId "7" with ids 3, 7, 9 selects page 1.
        int choosedPager = 0;
        int i = 0;
        for (VideoTypeBean.TypeBean typeBean : resultData){
            // The empty branch means a missing or non-matching id leaves choosedPager unchanged.
            if (TextUtils.isEmpty(getV().newsTypeId) || !getV().newsTypeId.equals(""+typeBean.newsTypeId)){

            }else{
                choosedPager = i;
            }
            // The id becomes a string with "" +, the same form used in the comparison above and in
            // the fragment's arguments.
            showFragments.add(VideoFragment.newInstance(""+typeBean.newsTypeId));
            i++;
        }

        FragmentStatePagerAdapter fragmentPagerAdapter = new FragmentStatePagerAdapter(
                getV().getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return showFragments.get(position);
            }

            @Override
            public int getCount() {
                return showFragments.size();
            }
        };
        // Keeps up to 10 pages alive on each side of the current one. With 11 or fewer categories,
        // every page stays alive wherever the user is: on page 0, pages 1 to 10 are kept.
        mViewPager.setOffscreenPageLimit(10);
        mViewPager.setAdapter(fragmentPagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(getV());
        // With five or fewer categories, the tabs share the width evenly. With more, the strip
        // scrolls sideways.
        commonNavigator.setAdjustMode(resultData.size() <= 5);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return resultData.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#CCCCCC"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#3FD7AF"));
                colorTransitionPagerTitleView.setText(resultData.get(index).newsTypeName);
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Pauses the playing video before the jump. setCurrentItem then fires
                        // onPageSelected, which pauses once more.
                        GSYVideoManager.onPause();
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a line with the fixed width set below, not one that follows
                // the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(60);
                indicator.setRoundRadius(4);
                indicator.setColors(Color.parseColor("#3FD7AF"));
                return indicator;
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe pauses playback too, so leaving a page by a tap or a swipe both stop its
                // video.
                GSYVideoManager.onPause();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // ViewPagerHelper keeps the indicator in step with later pager scrolls. The two calls
        // below set the starting tab and page directly.
        ViewPagerHelper.bind(magicIndicator, mViewPager);

        magicIndicator.onPageSelected(choosedPager);
        mViewPager.setCurrentItem(choosedPager);
    }

    public VideoFragment getNowFragment() {
        // Only valid after initVP has run. The adapter hands back the page it shows, which after a
        // restore is the restored fragment, not the one in showFragments.
        return (VideoFragment) mViewPager.getAdapter().instantiateItem(mViewPager, mViewPager.getCurrentItem());
    }

    public void getVideoType(final MagicIndicator magicIndicator, final ViewPager mViewPager) {
        // If the body or its list is null, a toast is shown and no pages are built, the same as on
        // a network failure.
        DataManager.getVideoType(getV(), new ApiSubscriber<VideoTypeBean>() {
            @Override
            protected void onFail(NetError error) {
                ToastUitl.showShort("获取视频分类失败" + error.getLocalizedMessage());
            }

            @Override
            public void onNext(VideoTypeBean videoTypeBean) {
                if (videoTypeBean != null && videoTypeBean.resultData != null) {
                    initVP(magicIndicator,mViewPager,videoTypeBean.resultData);
                } else {
                    ToastUitl.showShort("获取视频分类失败");
                }
            }

        });
    }
}
