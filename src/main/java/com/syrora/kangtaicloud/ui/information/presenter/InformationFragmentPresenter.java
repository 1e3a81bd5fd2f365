/*
 * Builds the tabbed news screen from the server's list of news types. getTypes fetches the types
 * and passes them to the view's showTypes. initVP makes one list page per type, puts the pages in
 * a ViewPager and builds a title strip that follows the pager. The pages and the pager are kept in
 * fields so switchTo4TypeId can jump to a type's page, which works only after initVP has run.
 */
package com.syrora.kangtaicloud.ui.information.presenter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.InformationTypeBean;
import com.syrora.kangtaicloud.ui.information.InformationFragment;
import com.syrora.kangtaicloud.ui.information.InformationListFragment;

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

public class InformationFragmentPresenter extends XPresent<InformationFragment> {
    private ViewPager mViewPager;
    private List<InformationListFragment> showFragments;

    public void getTypes() {
        DataManager.getInformationType(getV(), new ApiSubscriber<InformationTypeBean>() {
            @Override
            protected void onFail(NetError error) {
                Toast.makeText(getV().getContext(), "获取分类失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(InformationTypeBean res) {
                // A null body or a false resultStatus is ignored without a toast, so the tabs are
                // never built.
                if (res != null && res.resultStatus) {
                    getV().showTypes(res.resultData);
                }
            }
        });
    }

    public void switchTo4TypeId(String typeId) {
        // Matches against the id string each page got in initVP. The loop does not stop at a
        // match, so if two pages share an id the later one wins. typeId must not be null, since
        // equals is called on it.
        for (int i = 0; i < showFragments.size(); i++) {
            if (typeId.equals(showFragments.get(i).id)) {
                mViewPager.setCurrentItem(i);
            }
        }
    }

    public void initVP(MagicIndicator mi, final ViewPager viewPager, List<InformationTypeBean.ResultData> resultData) {
        showFragments = new ArrayList<>();
        for (InformationTypeBean.ResultData resultDatum : resultData) {
            // The type id becomes a string for matching in switchTo4TypeId. Pages keep the order
            // of resultData, so tab i and page i show the same type.
            showFragments.add(new InformationListFragment("" + resultDatum.getNewsTypeId()));
        }

        FragmentStatePagerAdapter fragmentPagerAdapter = new FragmentStatePagerAdapter(getV().getChildFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                // Hands out the pre-built page from showFragments instead of creating a new one.
                return showFragments.get(position);
            }

            @Override
            public int getCount() {
                return showFragments.size();
            }
        };
        this.mViewPager = viewPager;
        // Keeps up to four pages on each side of the current one alive, so with five types or
        // fewer no page is torn down while swiping.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(fragmentPagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(getV().getContext());
        // Adjust mode is on for up to five types and off above that; for example, three types give
        // true and six give false.
        commonNavigator.setAdjustMode(resultData.size() > 5 ? false : true);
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
                colorTransitionPagerTitleView.setText(resultData.get(index).getNewsTypeName());
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager; the strip then follows through the
                        // binding made at the end of initVP.
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(60);
                indicator.setRoundRadius(4);
                indicator.setColors(Color.parseColor("#3FD7AF"));
                return indicator;
            }
        });
        mi.setNavigator(commonNavigator);
        // Links the pager's scroll and page events to the strip, so swipes move the highlighted
        // title and the line.
        ViewPagerHelper.bind(mi, viewPager);
    }
}
