/*
 * Sets up the four-tab main screen and keeps its background work running. initData has the
 * presenter build the fragments and tab bar, uploads push data, checks for an app update and
 * requests runtime permissions. It also subscribes to RxBus events that switch tabs, resend push
 * data, and start or stop MainService. Each onResume restarts the BLE service, restarts
 * MainService when it is needed, asks for a weather update to the device, and posts
 * ON_HEALTH_RESUME. An OPEN_MESSAGE_LIST_KEY extra opens the message list, both at creation and
 * when a new intent arrives.
 */
package com.syrora.kangtaicloud.ui.main;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.dalvanex.blesdk.encapsulation.ble.SNBLEManager;
import com.orhanobut.hawk.Hawk;
import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.app.RouteUtil;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.HomeBean;
import com.syrora.kangtaicloud.data.bean.VersionBean;
import com.syrora.kangtaicloud.service.MainService;
import com.syrora.kangtaicloud.ui.message.MessageListActivity;
import com.syrora.kangtaicloud.utils.MySnbUtil;
import com.syrora.kangtaicloud.utils.RestartServiceUtil;
import com.zzwxjc.common.base.BaseActivity2;
import com.zzwxjc.common.baseapp.AppManager;
import com.zzwxjc.common.baserx.RxBus;
import com.zzwxjc.common.utils.UpdateUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainActivity extends BaseActivity2<MainActivityPresenter> {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    /**
     * Intent extra key; any non-empty string value makes this activity open MessageListActivity.
     */
    public static final String OPEN_MESSAGE_LIST_KEY = "OPEN_MESSAGE_LIST_KEY";

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // This runs before setPushData, which reads the same cached user data.
        DataManager.getUserData();// 获取一次用户信息缓存
        // This must run before any SWITCH_MAIN_PAGE event is handled, because SwitchTo works on
        // the fragments that this call creates or re-finds.
        getP().initMagicIndicator(savedInstanceState, magicIndicator);
        getP().setPushData();
        getAppVersion();
        // The payload must be an Integer tab index from 0 to 3. Any other index hides every
        // fragment and only moves the indicator.
        mRxManager.on("SWITCH_MAIN_PAGE", data -> getP().SwitchTo((Integer) data));
        mRxManager.on("SET_PUSH_DATA", data -> getP().setPushData());
        mRxManager.on("START_MAIN_SERVICE", data -> restartServiceIfNeed());
        mRxManager.on("STOP_MAIN_SERVICE", data -> stopService(new Intent(this, MainService.class)));
        requestPermission();
        if (!TextUtils.isEmpty(getIntent().getStringExtra(OPEN_MESSAGE_LIST_KEY))) {
            startActivity(new Intent(this, MessageListActivity.class));
        }
    }

    /**
     * MainService is started only when an access token exists, the BLE device is connected and the
     * service is not already running. Repeated calls from onResume and START_MAIN_SERVICE
     * therefore skip starting it while it runs.
     */
    private void restartServiceIfNeed() {
        if (TextUtils.isEmpty(DataManager.getAccessToken())) {
            return;
        }
        if (!SNBLEManager.getInstance().isConnected()) {
            return;
        }
        if (!RestartServiceUtil.isServiceRunning(this, MainService.class)) {
            Intent intent = new Intent(this, MainService.class);
            // From Android 8.0, starting a service from here goes through startForegroundService,
            // and the service is then required to call startForeground promptly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MySnbUtil.wLog("防止服务被杀 restartBLEService");
        // This runs on every resume, before the MainService check and whether or not a user is
        // logged in.
        SNBLEManager.getInstance().restartBLEService(this.getApplicationContext());
        try {
            restartServiceIfNeed();
            // Exceptions from either call, such as a missing location permission, are swallowed,
            // so resume still posts ON_HEALTH_RESUME.
            getP().getLastKnownLocation();
        } catch (Exception e) {
        }
        RxBus.getInstance().post("ON_HEALTH_RESUME", null);
    }

    private void requestPermission() {
        try {
            // The list is copied into an ArrayList so that an item can be appended, since the list
            // from Arrays.asList has a fixed size.
            List<String> list = new ArrayList<>(Arrays.asList(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS,
                    Manifest.permission.BROADCAST_SMS, Manifest.permission.CALL_PHONE, Manifest.permission.MODIFY_PHONE_STATE,
                    Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
            ));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // ANSWER_PHONE_CALLS only exists from API 26, so it is requested only there.
                list.add(Manifest.permission.ANSWER_PHONE_CALLS);
            }
            // The grant result is not used here.
            getRxPermissions().request(list.toArray(new String[0])).subscribe(aBoolean -> {
            });
        } catch (Exception e) {
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, which the check below reads.
        setIntent(intent);
        if (!TextUtils.isEmpty(getIntent().getStringExtra(OPEN_MESSAGE_LIST_KEY))) {
            // Unlike initData, this path does not open the message list when
            // RouteUtil.needToLoginPage() returns true.
            if (RouteUtil.needToLoginPage()) {
                return;
            }
            startActivity(new Intent(this, MessageListActivity.class));
        }
    }

    @Override
    public MainActivityPresenter newP() {
        return new MainActivityPresenter();
    }

    /**
     * Time of the last back press that showed the exit toast, in epoch milliseconds; 0 makes the
     * first press always show the toast.
     */
    private long firstTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            long secondTime = System.currentTimeMillis();
            // Example: a press at 10000 ms shows the toast and stores 10000. A second press at
            // 11500 ms gives a gap of 1500, which is not over 2000, so every activity is finished.
            if (secondTime - firstTime > 2000) {
                showShortToast("再按一次退出应用");
                firstTime = secondTime;
                return true;
            } else {
                AppManager.getAppManager().finishAllActivity();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean useDarkText() {
        return false;
    }

    /**
     * Requests the newest app version. It stores under the Hawk key new_version either the
     * "already latest" text or the server's version string, and opens the update dialog when the
     * versions differ.
     */
    public void getAppVersion() {
        DataManager.getAppVersion(this, new ApiSubscriber<VersionBean>() {
            @Override
            protected void onFail(NetError error) {
            }

            @Override
            public void onNext(VersionBean versionBean) {
                if (versionBean != null && versionBean.resultStatus) {
                    if (versionBean.resultData == null) {
                        Hawk.put("new_version", "已是最新版本");
                    }
                    if (versionBean.resultData != null) {
                        // Versions are compared as exact strings with the installed versionName,
                        // so "1.2" and "1.2.0" count as different.
                        if (versionBean.resultData.getVersion().equals(Kits.Package.getVersionName(MainActivity.this)))
                            Hawk.put("new_version", "已是最新版本");
                        else
                            Hawk.put("new_version", versionBean.resultData.getVersion());
                    }
                    if (versionBean.resultData != null && !versionBean.resultData.getVersion().equals(Kits.Package.getVersionName(MainActivity.this))) {
                        // The third argument is true only when isFlag equals "1". The title is the
                        // name, a full-width colon, then the version.
                        UpdateUtil.showUpdateDialog(MainActivity.this, versionBean.resultData.getUrl(), "1".equals(versionBean.resultData.getIsFlag()), versionBean.resultData.getName() + "：" + versionBean.resultData.getVersion());
                    }
                }
            }
        });
    }

    /**
     * Passed straight to the presenter, which finds the home fragment by tag if needed.
     */
    public void showHealth(HomeBean.ResultData.HealthBean healthBean) {
        getP().showHealth(healthBean);
    }
}
