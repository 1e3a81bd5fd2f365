/*
 * Shows two pages of examination orders, one per order state given to InspectOrderListFragment,
 * under a tab strip kept in step with the pager by ViewPagerHelper. The activity keeps its own
 * list of the page fragments, and the adapter updates that list whenever the pager instantiates a
 * page. On every resume the current page is asked to reload through myOnResume. The back button
 * just closes the screen.
 */
package com.syrora.kangtaicloud.ui.health;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrora.kangtaicloud.R;
import com.zzwxjc.common.base.BaseActivity2;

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

public class InspectOrderListActivity extends BaseActivity2 {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.m_title)
    TextView mTitle;
    /**
     * Index i labels pager position i, so this order must match the order states passed in
     * initLayout.
     */
    String[] tijianArr = new String[]{"未体检信息", "已体检信息"};
    /**
     * Null until initLayout runs; onResume checks for that.
     */
    private List<InspectOrderListFragment> showFragments;

    @Override
    public int getLayoutId() {
        return R.layout.activity_inspect_order_list;
    }

    @Override
    protected View setLayoutTopView() {
        return topView;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTitle.setText("我的体检信息");
        initLayout();
    }

    @OnClick(R.id.m_back)
    public void clickMethod(View view) {
        switch (view.getId()) {
            case R.id.m_back:
                finish();
                break;
            default:
        }

    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guards against a resume before initLayout and against an index past the list. For
        // example, current item 1 with two fragments reloads the second page. In a fragment whose
        // initData has not yet run, myOnResume does nothing.
        if (showFragments != null && mViewPager != null && showFragments.size() > mViewPager.getCurrentItem()) {
            showFragments.get(mViewPager.getCurrentItem()).myOnResume();
        }
    }

    private void initLayout() {
        // Arrays.asList gives a fixed-size list: set, as used in instantiateItem, works, but
        // adding or removing would throw.
        showFragments = Arrays.asList(
                InspectOrderListFragment.newInstance("UN_EXAMINATION"),
                InspectOrderListFragment.newInstance("EXAMINATION"));

        // Returns the same instances held in showFragments, and a fragment the fragment manager
        // restored takes its place there, so onResume talks to the fragments the pager shows.
        FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return showFragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Object fragment = super.instantiateItem(container, position);
                // The cast relies on every page being an InspectOrderListFragment. Replacing the
                // element keeps the list the same size.
                showFragments.set(position, (InspectOrderListFragment) fragment);
                return fragment;
            }

            @Override
            public int getCount() {
                return showFragments.size();
            }

        };
        mViewPager.setAdapter(adapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true); // 设置自适应模式
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tijianArr.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#CCCCCC"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#3FD7AF"));
                colorTransitionPagerTitleView.setText(tijianArr[index]);
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike InspectActivity, a tap on a tab always switches pages because
                        // nothing here blocks it.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(60f);
                indicator.setRoundRadius(4);
                indicator.setColors(Color.parseColor("#3FD7AF"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection callbacks to the indicator, so no page
        // listener is added here.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }
}
