/*
 * Shows three measurement pages in a pager under a hand-driven tab strip and opens on the page
 * index given to makeIntent. Pages claim the single check slot with requestStartCheck and free it
 * with stopCheck. While the slot is held, every way of leaving keeps the user on that check's
 * page. Bluetooth state comes from a broadcast receiver that lives from initData to onDestroy, and
 * device connection comes from the UPDATE_DEVICE_CONNECT_STATE event. Losing either one posts
 * STOP_TEST_CHECK and shows a dialog that finishes the activity when it is dismissed.
 */
package com.syrora.kangtaicloud.ui.health;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvanex.blesdk.encapsulation.ble.SNBLEManager;
import com.syrora.kangtaicloud.MyApplication;
import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.utils.MySnbUtil;
import com.syrora.kangtaicloud.widget.IosAlertDialog;
import com.zzwxjc.common.base.BaseActivity2;
import com.zzwxjc.common.baserx.RxBus;
import com.zzwxjc.common.commonutils.ToastUitl;
import com.zzwxjc.common.utils.DarkModeUtil;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Hosts the heart-rate, blood-pressure and blood-oxygen pages. nowHaveCheck holds the name of the
 * running check, or an empty string when none is running. While it is set, back, title taps and
 * page changes only show a toast.
 */
public class InspectActivity extends BaseActivity2 {
    /**
     * Intent extra key for the first page index. Index 0, 1 and 2 match the fragment order set up
     * in initLayout.
     */
    private static String DEFAULT_SELECT_KEY = "DEFAULT_SELECT_KEY";
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.m_title)
    TextView mTitle;
    /**
     * Tab titles. Index i labels pager position i, so this order must match the fragment list and
     * the position-to-check-name switches in initLayout.
     */
    String[] tijianArr = new String[]{"心率", "血压", "血氧"};
    private int defaultSelect;
    /**
     * Within this class it gets a value only in requestStartCheck and is emptied only in
     * stopCheck.
     */
    public String nowHaveCheck = "";

    /**
     * Reacts only when the adapter reaches STATE_OFF: it stops any running check and asks the user
     * to turn Bluetooth on. Every other state is ignored.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {//如果蓝牙开关状态发生变化
                // ERROR is the fallback when the extra is missing. It matches no case below, so
                // nothing happens.
                int extra = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);//通过intent获取蓝牙状态的广播类型
                switch (extra) {//获取蓝牙的连接状态
                    case BluetoothAdapter.STATE_OFF:
                        showToOpenBluetooth();
                        break;
                    case BluetoothAdapter.STATE_ON:
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        break;
                    case BluetoothAdapter.STATE_CONNECTED:
                        break;
                    case BluetoothAdapter.STATE_CONNECTING:
                        break;
                    default:
                }
            }
        }
    };

    /**
     * Starts from the application context. defaultSelect becomes the first page passed to
     * setCurrentItem.
     */
    public static Intent makeIntent(int defaultSelect) {
        Intent intent = new Intent(MyApplication.getAppContext(), InspectActivity.class);
        intent.putExtra(DEFAULT_SELECT_KEY, defaultSelect);
        return intent;
    }


    @Override
    protected void onResume() {
        super.onResume();
        MySnbUtil.wLog("防止服务被杀 restartBLEService");
        // Runs on every resume, so the SDK's BLE service is restarted each time the screen comes
        // back. The ON_HEALTH_RESUME event is posted afterwards for its subscribers.
        SNBLEManager.getInstance().restartBLEService(getApplicationContext());
        RxBus.getInstance().post("ON_HEALTH_RESUME", null);
    }

    @Override
    protected View setLayoutTopView() {
        return topView;
    }

    @Override
    public void initData(Bundle bundle) {
        mImmersionBar.statusBarDarkFont(true).init();
        mTitle.setText("开始体检");
        // Defaults to 0, the heart-rate page, when the intent carries no index.
        defaultSelect = getIntent().getIntExtra(DEFAULT_SELECT_KEY, 0);
        initLayout();
        // The event's value is not used. The SDK is asked directly, and only a disconnected state
        // brings up the dialog.
        mRxManager.on("UPDATE_DEVICE_CONNECT_STATE", aBoolean -> {
            if (!SNBLEManager.getInstance().isConnected()) {
                //提示设备已经断开
                showToConnectDevice();
            }
        });

        // The receiver only reports later changes, so an adapter that is already off has to be
        // caught here.
        if (!SNBLEManager.getInstance().isBluetoothEnable()) {
            //提示蓝牙没有打开
            showToOpenBluetooth();
        }

        // Paired with unregisterReceiver in onDestroy, which throws if this registration never
        // happened.
        registerReceiver();
    }


    private void registerReceiver() {
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);// 注册广播(固定代码)
        registerReceiver(receiver, filter);
    }

    private void showToConnectDevice() {
        // The stop event is posted before the dialog so a running measurement ends first. The
        // dialog cannot be cancelled, and finishing happens only when it is dismissed.
        RxBus.getInstance().post("STOP_TEST_CHECK", null);
        new IosAlertDialog(mContext).builder().setGone()
                .setTitle("检测到设备连接断开").setCancelable(false)
                .setMsg("请点击重新连接设备").setOnDismissListener(dialog -> {
            finish();
        })
                .setPositiveButton("重新连接", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show();
    }

    private void showToOpenBluetooth() {
        // Same order as showToConnectDevice: stop any check, then show a non-cancellable dialog
        // that finishes the activity on dismiss.
        RxBus.getInstance().post("STOP_TEST_CHECK", null);
        new IosAlertDialog(mContext).builder().setGone()
                .setTitle("检测到蓝牙未打开").setCancelable(false)
                .setMsg("请手动从“设置-蓝牙”中\n开启蓝牙后再进行搜索").setOnDismissListener(dialog -> {
            finish();
        })
                .setPositiveButton("重新搜索", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        // Makes sure any measurement still running is told to stop when the activity goes away.
        RxBus.getInstance().post("STOP_TEST_CHECK", null);
    }

    @OnClick(R.id.m_back)
    public void clickMethod(View view) {
        switch (view.getId()) {
            case R.id.m_back:
                if (!TextUtils.isEmpty(nowHaveCheck)) {
                    showUnClose();
                } else {
                    finish();
                }
                break;
            default:
        }

    }

    /**
     * Returns true and records checkName when no check is running. Otherwise it returns false and
     * shows a toast naming the busy check. For example, BloodPressure requested while HeartRate
     * runs shows the heart-rate message. Asking again for the check that is already running also
     * returns false. An unknown name gets stored, but when it blocks a later request no toast is
     * shown.
     */
    public boolean requestStartCheck(String checkName) {
        if (TextUtils.isEmpty(nowHaveCheck)) {
            nowHaveCheck = checkName;
            return true;
        }
        switch (nowHaveCheck) {
            case "HeartRate":
                showShortToast("心率检测中...");
                break;
            case "BloodPressure":
                showShortToast("血压检测中...");
                break;
            case "BloodOxygen":
                showShortToast("血氧检测中...");
                break;
            default:
        }
        return false;
    }


    /**
     * Only frees the slot so the next requestStartCheck succeeds. It does not stop a measurement
     * itself.
     */
    public void stopCheck() {
        nowHaveCheck = "";
    }

    /**
     * The tab strip is fed from the pager listener by hand rather than bound directly, so page
     * selection can be filtered while a check runs.
     */
    private void initLayout() {

        // Positions 0, 1 and 2 map to HeartRate, BloodPressure and BloodOxygen in both listeners
        // below. Reordering this list means changing those switches as well.
        List<Fragment> fragments = Arrays.asList(
                new HeartRateFragment(),
                new BloodPressureFragment(),
                new BloodOxygenFragment());

        FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Hands back the instances built above instead of creating new ones, so each page
                // is created only once here.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

        };
        // A limit of 4 is more than the three pages, so all fragments stay attached and keep their
        // state when another page is shown.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(adapter);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdjustMode(true); // 设置自适应模式
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tijianArr.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // Unselected titles follow DarkModeUtil's light text colour, while the selected
                // colour is fixed.
                colorTransitionPagerTitleView.setNormalColor(DarkModeUtil.getLightTextParseColor());
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#3FD7AF"));
                colorTransitionPagerTitleView.setText(tijianArr[index]);
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // While a check runs, the page never changes from a tap. A tap on the
                        // running check's own tab does nothing, and a tap on any other tab shows
                        // the toast.
                        if (!TextUtils.isEmpty(nowHaveCheck)) {
                            String pageCheck = "";
                            switch (index) {
                                case 0:
                                    pageCheck = "HeartRate";
                                    break;
                                case 1:
                                    pageCheck = "BloodPressure";
                                    break;
                                case 2:
                                    pageCheck = "BloodOxygen";
                                    break;
                                default:
                            }
                            // Example: with BloodPressure running, tapping index 0 gives pageCheck
                            // HeartRate, which differs, so only the toast appears.
                            if (!nowHaveCheck.equals(pageCheck)) {
                                showUnClose();
                            }
                            return;
                        }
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
                indicator.setColors(ContextCompat.getColor(mContext, R.color.kt_text_light_color));
                return indicator;
            }
        });


        magicIndicator.setNavigator(commonNavigator);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Scroll callbacks always reach the indicator; only selection is filtered below.
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // With a check running, the indicator is not moved to the newly selected page, and
                // a swipe away from the check's page is turned back to it.
                if (!TextUtils.isEmpty(nowHaveCheck)) {
                    String pageCheck = "";
                    switch (position) {
                        case 0:
                            pageCheck = "HeartRate";
                            break;
                        case 1:
                            pageCheck = "BloodPressure";
                            break;
                        case 2:
                            pageCheck = "BloodOxygen";
                            break;
                        default:
                    }
                    if (!nowHaveCheck.equals(pageCheck)) {
                        showUnClose();
                        // Example: with BloodOxygen running, a swipe to position 1 gives
                        // BloodPressure, so the toast shows and setCurrentItem(2) is called. The
                        // callback that follows for position 2 matches and returns.
                        mViewPager.setCurrentItem(Arrays.asList("HeartRate", "BloodPressure", "BloodOxygen").indexOf(nowHaveCheck));
                    }
                    return;
                }
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
        // The listener is attached first, and nowHaveCheck is still empty here, so any selection
        // callback from this call reaches the indicator.
        mViewPager.setCurrentItem(defaultSelect);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, which stops the default handling that would finish
        // the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && !TextUtils.isEmpty(nowHaveCheck)) {
            showUnClose();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void showUnClose() {
        ToastUitl.showShort("正在检测中");
    }

    @Override
    public Object newP() {
        // This screen has no presenter.
        return null;
    }

    @Override
    protected boolean useDarkText() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_inspect;
    }
}
