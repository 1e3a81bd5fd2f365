/*
 * Sets up SuCaiActivity's two-tab pager: a ViewPager showing SCHaiXuanFragment and SCPYQFragment,
 * and a MagicIndicator tab bar whose titles and sliding line follow the pager. The titles list and
 * the fragment list are matched by index. ViewPagerHelper.bind keeps the bar in step with page
 * scrolls, while title clicks move the pager.
 */
package com.syrora.kangtaicloud.ui.my.presenter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.syrora.kangtaicloud.ui.my.SCHaiXuanFragment;
import com.syrora.kangtaicloud.ui.my.SCPYQFragment;
import com.syrora.kangtaicloud.ui.my.SuCaiActivity;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class SuCaiActivityPresenter extends XPresent<SuCaiActivity> {
    public void initVP(MagicIndicator magicIndicator, ViewPager mViewPager){
        // Titles at index 0 and 1 pair with the fragments at the same index, so both lists must
        // keep the same length and order.
        List<String> types = Arrays.asList("海选素材库","朋友圈推广文案");

        // Both fragments are created once here, and getItem returns these same instances.
        List<Fragment> showFragments = Arrays.asList(SCHaiXuanFragment.newInstance(),SCPYQFragment.newInstance());
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getV().getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return showFragments.get(position);
            }

            @Override
            public int getCount() {
                return showFragments.size();
            }
        });
        CommonNavigator commonNavigator = new CommonNavigator(getV());
        // Adjust mode spreads the titles across the bar's width instead of letting the bar scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return types.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // The title colour shifts between #CCCCCC and #3FD7AF as the page scrolls, and the
                // selected title is fully #3FD7AF.
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#CCCCCC"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#3FD7AF"));
                simplePagerTitleView.setText(types.get(index));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A title click only sets the pager page; the indicator then follows
                        // through the bind call at the end.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY makes the line take the fixed width 60 set next instead of the
                // title width, with corner radius 4 and the same colour as the selected title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(60f);
                indicator.setRoundRadius(4f);
                indicator.setColors(Color.parseColor("#3FD7AF"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }
}
