/*
 * Shows report categories as swipeable tabs. initData sets the title and asks DataManager for the
 * record types. Only a reply that is non-null and has resultStatus true reaches initLayout, which
 * builds one BGListFragment page per type. The ViewPager pages and the MagicIndicator tab strip
 * are both built from that same list, so tab i and page i always refer to the same record type,
 * and ViewPagerHelper keeps their selection in step. The back button just finishes the activity.
 */
package com.syrora.kangtaicloud.ui.baogao;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.RecordTypeBean;
import com.zzwxjc.common.base.BaseActivity2;
import com.zzwxjc.common.utils.DarkModeUtil;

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

public class CKBGActivity extends BaseActivity2 {


    /**
     * Filled by CKBGActivity_ViewBinding and handed to the base class through setLayoutTopView.
     */
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.m_title)
    TextView mTitle;

    @Override
    protected View setLayoutTopView() {
        return topView;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTitle.setText("查看报告");

        getType();
    }


    /**
     * A transport failure (onFail) and a reply that is null or has resultStatus false end the same
     * way: a toast and no tabs or pages.
     */
    private void getType() {
        DataManager.getRecordType(this, new ApiSubscriber<RecordTypeBean>() {

            @Override
            protected void onFail(NetError error) {
                showShortToast("获取分类失败");
            }

            @Override
            public void onNext(RecordTypeBean result) {
                if (result != null && result.resultStatus) {
                    initLayout(result.resultData);
                } else {
                    showShortToast("获取分类失败");
                }

            }
        });
    }

    /**
     * Fragments are created up front, one per entry and in list order, and getItem hands back
     * these same instances. An empty list gives zero pages and zero tabs, and duplicate entries
     * give duplicate tabs.
     */
    private void initLayout(final List<RecordTypeBean.ResultData> recordTypes) {
        final List<BGListFragment> showFragments = new ArrayList<>();
        for (RecordTypeBean.ResultData resultData : recordTypes) {
            showFragments.add(new BGListFragment(resultData));
        }
        FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return showFragments.get(position);
            }

            @Override
            public int getCount() {
                return showFragments.size();
            }
        };
        // The current page plus up to four pages on each side stay alive, so with five or fewer
        // categories no page is torn down while swiping.
        mViewPager.setOffscreenPageLimit(4);// 同时缓存4个Fragment
        mViewPager.setAdapter(adapter);

        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the tabs over the full width instead of making the strip scroll.
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Must equal showFragments.size(); both come from recordTypes, which keeps tabs and
                // pages aligned.
                return recordTypes.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The title color blends between the normal and selected colors as the pager
                // scrolls toward or away from this tab.
                ColorTransitionPagerTitleView pagerTitleView = new ColorTransitionPagerTitleView(context);
                pagerTitleView.setNormalColor(DarkModeUtil.getLightTextParseColor());
                pagerTitleView.setSelectedColor(Color.parseColor("#3FD7AF"));
                pagerTitleView.setText(recordTypes.get(index).getRecordType());
                pagerTitleView.setTextSize(14);
                // Tapping a tab selects the page with the same index; this works because pages and
                // titles come from the same list in the same order.
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewPager.setCurrentItem(index);

                    }
                });
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed width of 60 whatever the title's
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(60);
                indicator.setRoundRadius(4);
                indicator.setColors(ContextCompat.getColor(mContext, R.color.kt_text_light_color));
                return indicator;
            }


        });
        // The navigator is attached before bind so that the pager's scroll and selection events
        // forwarded by ViewPagerHelper reach the tabs.
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);

    }


    /**
     * Only m_back is routed here, and any other id falls through the switch without effect.
     */
    @OnClick({R.id.m_back})
    public void clickMethod(View v) {

        switch (v.getId()) {
            case R.id.m_back:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ckbg;
    }

    @Override
    public Object newP() {
        return null;
    }

}
