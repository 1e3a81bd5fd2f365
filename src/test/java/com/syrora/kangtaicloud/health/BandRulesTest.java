package com.syrora.kangtaicloud.health;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dalvanex.blesdk.decode.entity.health.BloodPressureValue;
import com.dalvanex.blesdk.decode.entity.sleep.SleepBean;
import com.dalvanex.blesdk.encapsulation.ble.SNBLEManager;
import com.dalvanex.blesdk.encapsulation.ble.SimulatedBand;
import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.TestBackend;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.SleepRecordBean;
import com.syrora.kangtaicloud.ui.health.InspectActivity;
import com.syrora.kangtaicloud.ui.main.MainActivity;
import com.zzwxjc.common.baserx.RxBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import static com.syrora.kangtaicloud.health.BandJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Refusals, grading, timeouts and ignored events the band jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class BandRulesTest {

    @Before
    public void setUp() {
        phone();
    }

    @After
    public void tearDown() {
        closeScreens();
    }

    @Test
    public void pairingIsRefusedWithoutBleBluetoothLocationPermissionOrLocation() {
        Application app = RuntimeEnvironment.getApplication();
        user();
        MainActivity main = TestBackend.startApp();
        RxBus.getInstance().post("SWITCH_MAIN_PAGE", 2);
        TestBackend.settle();

        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false);
        tap(main, "绑定手环");
        assertEquals("当前手机不支持低功耗蓝牙", ShadowToast.getTextOfLatestToast());
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        tap(main, "绑定手环");
        assertTrue(dialogTexts().containsAll(Arrays.asList("蓝牙未开启", "使用手环功能需要开启蓝牙，是否开启？")));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);

        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        tap(main, "绑定手环");
        assertTrue(dialogTexts().contains("检测到权限被禁止"));
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        // the list screen scans only with fine location granted and location switched on
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        tap(main, "绑定手环");
        Activity list = TestBackend.next();
        assertEquals("定位权限被拒绝", ShadowToast.getTextOfLatestToast());
        assertFalse(texts(list).contains("扫描中..."));

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
        tap(main, "绑定手环");
        TestBackend.next();
        assertTrue(dialogTexts().contains("手机定位服务未开启，无法搜索手环设备，是否前往开启？"));
        assertTrue(SimulatedBand.commands.isEmpty());
    }

    @Test
    public void aBandBoundByAnotherUserIsNotBoundAgain() {
        bound();
        user();
        advertise();
        MainActivity main = TestBackend.startApp();
        RxBus.getInstance().post("SWITCH_MAIN_PAGE", 2);
        TestBackend.settle();
        tap(main, "绑定手环");
        Activity list = TestBackend.next();
        tap(list, "KT-Band");
        TestBackend.waitFor(() -> dialogTexts().containsAll(Arrays.asList("绑定失败", "该设备已经被其他用户绑定\n请先解绑后再进行绑定。")));
        assertFalse(SNBLEManager.getInstance().isConnected());
        assertTrue(texts(main).contains("绑定手环"));
    }

    @Test
    public void anUnansweredMeasurementBlocksOthersAndTimesOutAfter90Seconds() {
        MainActivity main = connected();
        tap(main.findViewById(R.id.llHeartRate));
        InspectActivity inspect = TestBackend.next();
        ViewPager pager = inspect.findViewById(R.id.view_pager);
        // the pulsing background's frames (and what waits behind them) only come as the clock moves
        ShadowChoreographer.setPaused(true);
        press(inspect.findViewById(R.id.startCheckHeartRate));
        assertTrue(sent("setHeartRateStatus", "true"));

        pager.setCurrentItem(1);
        press(inspect.findViewById(R.id.startCheckBloodPressure));
        assertEquals("心率检测中...", ShadowToast.getTextOfLatestToast());
        assertFalse(sent("setBloodPressureStatus", "true"));
        press(inspect.findViewById(R.id.m_back));
        assertEquals("正在检测中", ShadowToast.getTextOfLatestToast());
        assertFalse(inspect.isFinishing());

        idle(89);
        assertFalse(sent("setHeartRateStatus", "false"));
        idle(2);
        assertEquals("体检失败，请重试", ShadowToast.getTextOfLatestToast());
        assertTrue(sent("setHeartRateStatus", "false"));
        assertEquals("开始体检", ((TextView) inspect.findViewById(R.id.startCheckHeartRate)).getText().toString());
        ShadowChoreographer.setPaused(false);
        idle(1);

        // blood pressure grading: normal only with systolic 90-140 and diastolic 60-90
        int[][] readings = {{140, 90}, {141, 80}, {120, 59}};
        String[] grades = {"正常", "异常", "异常"};
        for (int i = 0; i < readings.length; i++) {
            SimulatedBand.bloodPressure = new BloodPressureValue(readings[i][0], readings[i][1]);
            tap(inspect.findViewById(R.id.startCheckBloodPressure));
            assertTrue(texts(inspect).contains("当前血压 · " + grades[i]));
        }

        // a slow pulse: padded to three digits, graded low by the server
        pager.setCurrentItem(0);
        SimulatedBand.heartRate = 59;
        tap(inspect.findViewById(R.id.startCheckHeartRate));
        assertEquals("059", ((TextView) inspect.findViewById(R.id.tvHeartRate)).getText().toString());
        shows(inspect, "过低");
    }

    /** A tap, then 0.2 s on the app clock. */
    private static void press(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void bluetoothSwitchedOffStopsARunningMeasurement() {
        MainActivity main = connected();
        tap(main.findViewById(R.id.llBloodOxygen));
        InspectActivity inspect = TestBackend.next();
        View start = inspect.findViewById(R.id.startCheckBloodOxygen);
        tap(start);
        assertTrue(sent("setBloodOxygenStatus", "true"));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        TestBackend.settle();
        assertTrue(dialogTexts().contains("检测到蓝牙未打开"));
        assertTrue(sent("setBloodOxygenStatus", "false"));
        assertEquals("开始体检", ((TextView) start).getText().toString());
        idle(121);
        assertFalse("体检失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withoutASleepRecordThePageSaysSoAndTheNextSyncBringsTheNight() {
        MainActivity main = connected();
        tap(main.findViewById(R.id.llSleep));
        TestBackend.next();
        TestBackend.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("获取数据失败"));

        // the band stored a long night; Bluetooth comes back on and the app reconnects and syncs
        SimulatedBand.sleepHistory.add(new SleepBean(Arrays.asList(new SleepBean.SleepDetailsBean(day(0) + " 22:30", day(0) + " 06:45",
                Arrays.asList(new SleepBean.SleepDetailsBean.SleepData(0, 300), new SleepBean.SleepDetailsBean.SleepData(1, 130))))));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        TestBackend.settle();
        serverHas(() -> TestBackend.<SleepRecordBean>await(s -> DataManager.getSleepData(TestBackend.ALIVE, s)).resultStatus);
        tap(main.findViewById(R.id.llSleep));
        Activity sleep = TestBackend.next();
        shows(sleep, "7");
        assertEquals("7", text(sleep, R.id.sleep_hour));
        assertEquals("10", text(sleep, R.id.sleep_min));
        assertEquals(R.mipmap.sleep_l_yx, shadowOf(((ImageView) sleep.findViewById(R.id.sleep_zl)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void callsReachTheBandOnlyAsRingAnswerAndHangUp() {
        connected();
        phoneState(TelephonyManager.ACTION_PHONE_STATE_CHANGED, TelephonyManager.CALL_STATE_OFFHOOK, "13800001111");
        assertTrue(sent("setCallStatus", "1"));
        phoneState(TelephonyManager.ACTION_PHONE_STATE_CHANGED, TelephonyManager.CALL_STATE_IDLE, "13800001111");
        assertTrue(sent("setCallStatus", "2"));

        int before = SimulatedBand.commands.size();
        phoneState(Intent.ACTION_NEW_OUTGOING_CALL, TelephonyManager.CALL_STATE_RINGING, "13800002222");
        phoneState(null, TelephonyManager.CALL_STATE_RINGING, "13800002222");
        phoneState(TelephonyManager.ACTION_PHONE_STATE_CHANGED, TelephonyManager.CALL_STATE_RINGING, "");
        assertEquals(before, SimulatedBand.commands.size());
    }
}
