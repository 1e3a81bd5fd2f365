/*
 * Renders the "my" tab: the cached user's profile, a customer-service phone number, and a set of
 * entries that each open a page through RouteUtil. initData renders the cached data at once and
 * then asks the presenter for the phone number. It also subscribes to two bus events:
 * UPDATE_LOGIN_INFO re-renders from the cache, and OPEN_MY_FRAGMENT fetches fresh user data, saves
 * it and then re-renders. updateUserData is the single place that maps cached user fields to
 * views, with a separate logged-out branch. showCommonPhone stores the number that the phone entry
 * dials.
 */
package com.syrora.kangtaicloud.ui.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.app.RouteUtil;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.LoginBean;
import com.syrora.kangtaicloud.ui.my.presenter.MyFragmentPresenter;
import com.zzwxjc.common.base.BaseFragment2;
import com.zzwxjc.common.commonutils.PhoneUtils;

public class MyFragment extends BaseFragment2<MyFragmentPresenter> {
    @BindView(R.id.my_avatar)
    ImageView myAvatar;
    @BindView(R.id.my_username)
    TextView myUserName;
    @BindView(R.id.u_level)
    ImageView uLevel;
    @BindView(R.id.my_level)
    TextView myLevel;
    @BindView(R.id.msg_num)
    ImageView msgNum;
    @BindView(R.id.my_yaoqin)
    View yaoqinView;
    @BindView(R.id.ts_in_v)
    View yaoqinIn;
    @BindView(R.id.my_teshu)
    View teshuView;
    @BindView(R.id.yd_in_v)
    View teshuIn;
    @BindView(R.id.common_phone)
    TextView commonPhone;

    /**
     * Stays empty until showCommonPhone sets it; while it is empty, taps on the phone entry do
     * nothing.
     */
    String phone="";
    public static MyFragment newInstance() {
        Bundle args = new Bundle();
        MyFragment fragment = new MyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public MyFragmentPresenter newP() {
        return new MyFragmentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Subscribes before the first render so later login updates are not missed, then shows
        // whatever user data is already cached.
        initEvents();
        updateUserData();
        getP().getCommonPhone();

        // Each OPEN_MY_FRAGMENT event triggers a network refresh rather than only a re-render from
        // the cache.
        mRxManager.on("OPEN_MY_FRAGMENT", o -> {
            getUserData();
        });
    }
    private void getUserData() {
        DataManager.getUserBean(this, new ApiSubscriber<LoginBean>() {


            @Override
            public void onNext(LoginBean result) {
                // The data is saved first because updateUserData reads from the DataManager cache,
                // not from this result.
                DataManager.saveUserData(result);
                updateUserData();
            }

            @Override
            protected void onFail(NetError error) {

            }
        });
    }
    private void initEvents() {
        mRxManager.on("UPDATE_LOGIN_INFO", o -> {
            updateUserData();
        });
    }


    public void updateUserData() {
        LoginBean userInfo = DataManager.getUserData();
        // Treated as logged in only when both the bean and its resultData are present.
        if(userInfo != null && userInfo.resultData != null){
            Log.e("devlog01","更新用户信息"+userInfo.resultData);
            myUserName.setText(TextUtils.isEmpty(userInfo.resultData.getNickname()) ? "" : userInfo.resultData.getNickname());
            myLevel.setText(userInfo.resultData.getUserLevel());

            uLevel.setVisibility(View.VISIBLE);
            // A seniorStatus of "1" shows the user_level icon, and any other value, including
            // null, shows level_no_vip; calling equals on the literal avoids a null check.
            uLevel.setImageResource("1".equals(userInfo.resultData.getSeniorStatus()) ? R.mipmap.user_level : R.mipmap.level_no_vip);

            // The invite entry and its ts_in_v companion are toggled together on inviteStatus, and
            // the mall entry and yd_in_v are toggled together on mallStatus.
            yaoqinView.setVisibility("1".equals(userInfo.resultData.inviteStatus) ? View.VISIBLE : View.GONE);
            yaoqinIn.setVisibility("1".equals(userInfo.resultData.inviteStatus) ? View.VISIBLE : View.GONE);

            teshuView.setVisibility("1".equals(userInfo.resultData.mallStatus) ? View.VISIBLE : View.GONE);
            teshuIn.setVisibility("1".equals(userInfo.resultData.mallStatus) ? View.VISIBLE : View.GONE);

            // The avatar is circle-cropped, and the user_blank image is shown if the load fails.
            Glide.with(getContext())
                    .load(userInfo.resultData.getAvatar())
                    .error(R.mipmap.user_blank)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(myAvatar);

            msgNum.setVisibility(userInfo.resultData.haveNotReadNotice() ? View.VISIBLE : View.GONE);
        }else {
            Log.e("devlog01","更新用户信息  null");
            // Logged out: shows a login prompt, clears the level, hides the level icon, invite,
            // mall and unread views, and loads the blank avatar.
            myUserName.setText("请登录");
            myLevel.setText("");
            uLevel.setVisibility(View.GONE);

            yaoqinView.setVisibility(View.GONE);
            yaoqinIn.setVisibility(View.GONE);
            teshuView.setVisibility(View.GONE);
            teshuIn.setVisibility(View.GONE);
            Glide.with(getContext())
                    .load(R.mipmap.user_blank)
                    .error(R.mipmap.user_blank)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(myAvatar);

            msgNum.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.login_layout,
            R.id.my_order,
            R.id.my_buy,
            R.id.my_msg,
            R.id.my_sck,
            R.id.my_ydgx,
            R.id.my_yaoqin,
            R.id.my_inspect,
            R.id.my_help,
            R.id.my_about,
            R.id.my_fankui,
            R.id.my_teshu,
            R.id.cktjbg,
            R.id.common_phone
    })
    public void clickMethod(View view){
        switch (view.getId()){
            case R.id.login_layout:
                RouteUtil.openMySetting();
                break;
            case R.id.my_order:
                RouteUtil.openUserOrder();
                break;
            case R.id.my_buy:
                // Both my_buy and my_teshu open the bracelet purchase page.
                RouteUtil.openBuyBracelets();
                break;
            case R.id.my_msg:
                RouteUtil.openMessageListPage();
                break;
            case R.id.my_sck:
                RouteUtil.openSuCai();
                break;
            case R.id.my_ydgx:
                RouteUtil.openConcernListPage();
                break;
            case R.id.my_yaoqin:
                RouteUtil.openMyVip();
                break;
            case R.id.my_inspect:
                RouteUtil.openInspectOrderListPage();
                break;
            case R.id.my_help:
                RouteUtil.openHelpPage();
                break;
            case R.id.my_about:
                RouteUtil.openAboutPage();
                break;
            case R.id.my_fankui:
                RouteUtil.openSuggestPage();
                break;
            case R.id.my_teshu:
                RouteUtil.openBuyBracelets();
                break;
            case R.id.cktjbg:
                //检验报告
                if (!RouteUtil.needToLoginPage() && !RouteUtil.needToSM()) {
                    RouteUtil.openCKBG();
                }
                break;
            case R.id.common_phone:
                // Guards against dialling before showCommonPhone has supplied a number.
                if(TextUtils.isEmpty(phone))return;
                PhoneUtils.dial(phone);
                break;
        }
    }

    /**
     * 显示客服电话
     * @param commonPhone 客服电话
     */
    public void showCommonPhone(String commonPhone) {
        // Keeps the bare number for dialling, while the label shows it with a prefix.
        phone = commonPhone;
        this.commonPhone.setText("客服电话："+phone);
    }

}
