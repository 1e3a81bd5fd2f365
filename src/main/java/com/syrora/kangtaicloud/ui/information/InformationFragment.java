/*
 * News tab holding a tab indicator over a ViewPager of news types. initData subscribes to the
 * "SWITCH_INFORMATION_PAGE" message and then asks the presenter for the types. showTypes hands the
 * list, the indicator and the pager to the presenter's initVP, which builds the pages.
 */
package com.syrora.kangtaicloud.ui.information;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.data.bean.InformationTypeBean;
import com.syrora.kangtaicloud.ui.information.presenter.InformationFragmentPresenter;
import com.zzwxjc.common.base.BaseFragment2;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * @describe 资讯
 */

public class InformationFragment extends BaseFragment2<InformationFragmentPresenter> {
    /**
     * Starts with an empty arguments bundle; no values are passed in.
     */
    public static InformationFragment newInstance(){
        Bundle bundle = new Bundle();
        InformationFragment fragment = new InformationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_information;
    }
    @BindView(R.id.top_view)
    View topView;
    @Override
    protected View setLayoutTopView() {
        return topView;
    }
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @Override
    public void initData(Bundle savedInstanceState) {
        // The string posted with this message goes to the presenter's switchTo4TypeId.
        mRxManager.on("SWITCH_INFORMATION_PAGE", (String s) -> {
            getP().switchTo4TypeId(s);
        });
        getP().getTypes();
    }

    /**
     * Takes the loaded type list; the indicator and pager are set up only here.
     */
    public void showTypes(List<InformationTypeBean.ResultData> types){
        getP().initVP(magicIndicator,viewPager,types);
    }

    @Override
    public InformationFragmentPresenter newP() {
        return new InformationFragmentPresenter();
    }
}
