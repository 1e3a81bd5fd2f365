/*
 * Drives the main screen's four tabs and its background updates. initMagicIndicator first creates
 * the Home, Information, Health and My fragments, or re-finds them by tag after a restore, then
 * builds a tab bar whose taps call SwitchTo. SwitchTo hides every fragment, shows the chosen one,
 * sets the status-bar text style and keeps the indicator in step through FragmentContainerHelper.
 * It shares the fragment fields with showHealth. getLastKnownLocation picks a location provider
 * and passes the cached coordinates to a weather request, whose result is sent as a command to the
 * connected BLE device. setPushData uploads the push token when a user is logged in.
 */
package com.syrora.kangtaicloud.ui.main;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.dalvanex.blesdk.encapsulation.ble.SNBLEManager;
import com.dalvanex.blesdk.encapsulation.cmd.SNCMD;
import com.thirtydays.pushservice.PushManager;
import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.app.RouteUtil;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.BaseBean;
import com.syrora.kangtaicloud.data.bean.HomeBean;
import com.syrora.kangtaicloud.data.bean.WeatherBean;
import com.syrora.kangtaicloud.ui.health.HealthFragment;
import com.syrora.kangtaicloud.ui.home.HomeFragment;
import com.syrora.kangtaicloud.ui.information.InformationFragment;
import com.syrora.kangtaicloud.ui.my.MyFragment;
import com.syrora.kangtaicloud.utils.MySnbUtil;
import com.zzwxjc.common.baserx.RxBus;
import com.zzwxjc.common.bean.ButtonBean;
import com.zzwxjc.common.utils.DarkModeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class MainActivityPresenter extends XPresent<MainActivity> {

    private CommonNavigator commonNavigator;
    /**
     * Tab definitions filled in initMagicIndicator; the index of each entry is also the position
     * passed to SwitchTo.
     */
    private List<ButtonBean> bannerList = new ArrayList<ButtonBean>();
    /**
     * Tracks the selected tab without a ViewPager; handlePageSelected fires the title views'
     * selected, deselected, enter and leave callbacks.
     */
    private FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();

    /**
     * These are either created in initFragment or looked up by tag after a state restore. SwitchTo
     * null-checks them before hiding them.
     */
    private HomeFragment homeFragment;
    private MyFragment myFragment;
    private InformationFragment informationFragment;
    private HealthFragment healthFragment;

    public void showHealth(HomeBean.ResultData.HealthBean healthBean){
        try {
            // Looking the fragment up by tag covers calls that arrive while the field is still
            // null.
            if (homeFragment == null) {
                homeFragment = (HomeFragment) getV().getSupportFragmentManager().findFragmentByTag("homeFragment");
            }
            if (homeFragment != null) {
                homeFragment.showHealthData(healthBean);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 天气相关
     **/
    public void getLastKnownLocation() {
        LocationManager locationManager = (LocationManager) getV().getSystemService(Context.LOCATION_SERVICE);
        // Only providers that are currently enabled are listed.
        List<String> providers = locationManager.getProviders(true);
        String locationProvider = null;
        // Network is preferred over GPS. Otherwise the loop leaves the last enabled provider, so a
        // list of [passive] picks passive, and an empty list leaves null.
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            locationProvider = LocationManager.GPS_PROVIDER;
        } else {
            Iterator<String> iterator = providers.iterator();
            while (iterator.hasNext()) {
                locationProvider = iterator.next();
            }
        }
        if (locationProvider == null) {
            return;
        }
        Location location;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // getLastKnownLocation only returns a cached fix and starts no new location request.
            location = locationManager.getLastKnownLocation(locationProvider);
        } else {
            location = locationManager.getLastKnownLocation(locationProvider);
        }
        // No weather request is made when no provider is enabled or there is no cached location.
        if (location != null) {
            // The coordinates are passed as decimal strings built by string concatenation.
            getWeatherData(location.getLatitude() + "", location.getLongitude() + "");
        }
    }

    private void getWeatherData(String latitude, String longitude) {
        DataManager.getWeatherData(latitude, longitude, getV(), new ApiSubscriber<WeatherBean>() {
            @Override
            protected void onFail(NetError error) {
            }

            @Override
            public void onNext(WeatherBean weatherBean) {
                if (weatherBean != null && weatherBean.resultStatus && weatherBean.resultData != null) {
                    // 0 is sent as the weather id when no list entry matches the current weather
                    // text.
                    int wid = 0;
                    try {
                        List<WeatherBean.ResultData.WeatherListBean> list = weatherBean.resultData.getWeatherList();
                        for (WeatherBean.ResultData.WeatherListBean entity : list) {
                            // Every entry is checked and the last match wins: two entries for the
                            // same weather with wids 3 and 7 give 7.
                            if (weatherBean.resultData.getWeather().equals(entity.getWeather())) {
                                wid = Integer.parseInt(entity.getWid());
                            }
                        }
                        // The command is sent only while the BLE device is connected; otherwise
                        // the response is dropped.
                        if (SNBLEManager.getInstance().isConnected()) {
                            // All three temperatures are parsed as integers. A value such as
                            // "25.5" throws NumberFormatException, which is caught below, and no
                            // command is sent.
                            MySnbUtil.mySendCmd(SNCMD.getInstance()
                                    .setDeviceWeatherInfo(wid, Integer.parseInt(weatherBean.resultData.getTemperature()),
                                            Integer.parseInt(weatherBean.resultData.getHighTemperature()),
                                            Integer.parseInt(weatherBean.resultData.getLowTemperature())), "setDeviceWeatherInfo");
                            XLog.e("设置天气成功，当前温度：" + weatherBean.resultData.getTemperature());
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });

    }

    /**
     * After a restore, the FragmentManager already holds the four fragments, so they are only
     * re-found by tag and not added again. The empty transaction is still committed.
     */
    private void initFragment(Bundle savedInstanceState) {
        int currentPosition = 0;
        FragmentTransaction transaction = getV().getSupportFragmentManager().beginTransaction();
        if (savedInstanceState != null) {
            // 已存在Fragment时，重新绑定每个导航对应的Fragment
            homeFragment = (HomeFragment) getV().getSupportFragmentManager().findFragmentByTag("homeFragment");
            informationFragment = (InformationFragment) getV().getSupportFragmentManager().findFragmentByTag("informationFragment");
            healthFragment = (HealthFragment) getV().getSupportFragmentManager().findFragmentByTag("healthFragment");
            myFragment = (MyFragment) getV().getSupportFragmentManager().findFragmentByTag("myFragment");
            // After a restore the screen opens on tab 3, while a first launch opens on tab 0.
            currentPosition = 3;
        } else {
            // 首次进入则实例化Fragment
            homeFragment = HomeFragment.newInstance();
            informationFragment = InformationFragment.newInstance();
            healthFragment = HealthFragment.newInstance();
            myFragment = MyFragment.newInstance();

            // These tags must match the ones used with findFragmentByTag here and in showHealth.
            transaction.add(R.id.fragment_container, homeFragment, "homeFragment");
            transaction.add(R.id.fragment_container, informationFragment, "informationFragment");
            transaction.add(R.id.fragment_container, healthFragment, "healthFragment");
            transaction.add(R.id.fragment_container, myFragment, "myFragment");
        }
        // commit runs later, but SwitchTo's transaction is queued after it, so its hide and show
        // calls act on fragments that have already been added.
        transaction.commit();
        mFragmentContainerHelper.handlePageSelected(currentPosition);
        SwitchTo(currentPosition);
    }

    /**
     * Creates the fragments first, then builds four tabs from R.array.main_banner. That array
     * needs at least four entries, or banners.get throws.
     */
    public void initMagicIndicator(Bundle savedInstanceState, MagicIndicator magicIndicator) {

        initFragment(savedInstanceState);

        List<String> banners = Arrays.asList(getV().getResources().getStringArray(R.array.main_banner));
        bannerList.add(new ButtonBean(0, R.drawable.main_banner_home_selector, banners.get(0), ""));
        bannerList.add(new ButtonBean(1, R.drawable.main_banner_information_selector, banners.get(1), ""));
        bannerList.add(new ButtonBean(2, R.drawable.main_banner_health_selector, banners.get(2), ""));
        bannerList.add(new ButtonBean(3, R.drawable.main_banner_my_selector, banners.get(3), ""));
        magicIndicator.setBackgroundColor(DarkModeUtil.getMainBmColor());
        commonNavigator = new CommonNavigator(getV());
        // Adjust mode spreads the four titles evenly across the bar's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return bannerList == null ? 0 : bannerList.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                View customLayout = LayoutInflater.from(context).inflate(R.layout.main_banner_layout, null);
                final ImageView tabIcon = customLayout.findViewById(R.id.iv_tab_icon);
                final TextView tabName = customLayout.findViewById(R.id.tv_tab_name);
                final TextView tabCount = customLayout.findViewById(R.id.tv_tab_count);
                tabIcon.setImageResource(bannerList.get(index).getIcon());
                tabName.setText(TextUtils.isEmpty(bannerList.get(index).getTitle()) ? "" : bannerList.get(index).getTitle());
                commonPagerTitleView.setContentView(customLayout);
                // onSelected and onDeselected recolor the label. onEnter and onLeave toggle the
                // icon's selected state, which picks the state of the selector drawable.
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        tabName.setTextColor(ContextCompat.getColor(context, R.color.lightTextColor));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        tabName.setTextColor(ContextCompat.getColor(context, R.color.grayTextColor));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        tabIcon.setSelected(false);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        tabIcon.setSelected(true);
                    }
                });
                // A tap goes through SwitchTo, which updates both the fragments and the indicator.
                commonPagerTitleView.setOnClickListener(v -> SwitchTo(index));
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator line is drawn under the titles.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        mFragmentContainerHelper.attachMagicIndicator(magicIndicator);
        // Tabs 0, 2 and 3 use light status-bar text; only tab 1 switches to dark text.
        getV().setUseDarkText(false);
    }

    public void SwitchTo(int currentPosition) {
        // commitAllowingStateLoss below lets this run even after the activity's state has been
        // saved, for example from an RxBus event.
        FragmentTransaction transaction = getV().getSupportFragmentManager().beginTransaction();
        // 将所有的Fragment都置为隐藏状态。
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (informationFragment != null) {
            transaction.hide(informationFragment);
        }
        if (healthFragment != null) {
            transaction.hide(healthFragment);
        }
        if (myFragment != null) {
            transaction.hide(myFragment);
        }
        switch (currentPosition) {
            case 0:
                getV().setUseDarkText(false);
                transaction.show(homeFragment);
                break;
            case 1:
                getV().setUseDarkText(true);
                transaction.show(informationFragment);
                break;
            case 2:
                // Returning here drops the uncommitted transaction, so the current tab stays
                // visible and stays selected in the indicator.
                if (RouteUtil.needToLoginPage()) {
                    return;
                }
                // These three RxBus events are posted before the health fragment is shown, so that
                // other subscribers can refresh.
                RxBus.getInstance().post("OPEN_HEALTH_FRAGMENT", null);
                RxBus.getInstance().post("ON_HEALTH_RESUME", null);
                RxBus.getInstance().post("GET_NEW_TEST_DATA", null);
                getV().setUseDarkText(false);
                transaction.show(healthFragment);
                break;
            case 3:
                RxBus.getInstance().post("OPEN_MY_FRAGMENT", null);
                getV().setUseDarkText(false);
                transaction.show(myFragment);
                break;
            default:
                break;
        }
        transaction.commitAllowingStateLoss();
        mFragmentContainerHelper.handlePageSelected(currentPosition);
    }

    public void setPushData() {
        // Nothing is sent unless cached user data with resultData and a non-empty access token
        // exist.
        if (DataManager.getUserData() == null || DataManager.getUserData().resultData == null || TextUtils.isEmpty(DataManager.getAccessToken())) {
            return;
        }
        // The push token and type come from PushManager. The server's reply and any failure are
        // ignored.
        String push = PushManager.getInstance().getPushToken();
        String type = PushManager.getInstance().getPushTypeDesc();
        XLog.e("设置推送：" + push + " ;; " + type);
        DataManager.setPushData(push, type, getV(), new ApiSubscriber<BaseBean>() {
            @Override
            protected void onFail(NetError error) {
            }

            @Override
            public void onNext(BaseBean baseBean) {
            }
        });
    }
}
