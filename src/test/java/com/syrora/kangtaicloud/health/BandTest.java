package com.syrora.kangtaicloud.health;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bradeza.syd_camera.SydCameraActivity;
import com.bradeza.syd_camera.SydCropActivity;
import com.bradeza.syd_camera.TakePhotoActivity;
import com.bradeza.syd_camera.camera.CameraParaUtil;
import com.bradeza.syd_camera.crop.CropParaUtil;
import com.dalvanex.blesdk.decode.entity.health.BloodPressureValue;
import com.dalvanex.blesdk.decode.entity.health.HeartRateBean;
import com.dalvanex.blesdk.decode.entity.sleep.SleepBean;
import com.dalvanex.blesdk.decode.entity.sport.SportBean;
import com.dalvanex.blesdk.decode.entity.sport.SportValue;
import com.dalvanex.blesdk.encapsulation.ble.SNBLEManager;
import com.dalvanex.blesdk.encapsulation.ble.SimulatedBand;
import com.dalvanex.blesdk.encapsulation.entity.SNBLEDevice;
import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.TestBackend;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.BaseBean;
import com.syrora.kangtaicloud.data.bean.HeartRateListBean;
import com.syrora.kangtaicloud.data.bean.LoginBean;
import com.syrora.kangtaicloud.data.bean.SleepRecordBean;
import com.syrora.kangtaicloud.data.bean.StepNumberBean;
import com.syrora.kangtaicloud.service.MainService;
import com.syrora.kangtaicloud.ui.health.InspectActivity;
import com.syrora.kangtaicloud.ui.main.MainActivity;
import com.zzwxjc.common.base.BaseActivity2;
import com.zzwxjc.common.base.BaseFragment2;
import com.zzwxjc.common.baseapp.AppManager;
import com.zzwxjc.common.baserx.RxBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The band jobs from the app's start, on the simulated band and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BandTest {
    /** A band's address, new for each test (the server keeps who bound which band). */
    static String MAC;

    @Before
    public void setUp() {
        // Resets SimulatedBand, the stored user and MAC before each test.
        phone();
    }

    @After
    public void tearDown() {
        // Closing after each test too stops these screens' bus subscriptions before the next test
        // posts events.
        closeScreens();
    }

    /** Robolectric keeps earlier tests' screens alive: they stop hearing the app's events. */
    static void closeScreens() {
        // Reads the private activityStack of the AppManager singleton by reflection; each activity
        // on it is treated as a BaseActivity2 so its mRxManager, and those of its BaseFragment2
        // fragments, can be cleared.
        for (Activity a : BandTest.<List<Activity>>field(AppManager.getAppManager(), "activityStack")) {
            ((BaseActivity2<?>) a).mRxManager.clear();
            for (Fragment f : ((BaseActivity2<?>) a).getSupportFragmentManager().getFragments()) {
                if (f instanceof BaseFragment2) {
                    ((BaseFragment2<?>) f).mRxManager.clear();
                }
            }
        }
        // Subscriptions are cleared first, so activities being finished no longer react to later
        // RxBus posts.
        AppManager.getAppManager().finishAllActivity();
    }

    /** A phone with Bluetooth LE on, location on and granted, no user, no band in range. */
    static void phone() {
        // Old activities are closed before this setup and the next test cause events they would
        // otherwise hear.
        closeScreens();
        TestBackend.server.port();
        DataManager.clearUserData();
        // Resets SimulatedBand, whose static devices, readings and histories the tests set
        // directly.
        SimulatedBand.reset();
        // Three random bytes after a fixed prefix, each as two hex digits: 0x0A, 0xFF, 0x03 give
        // C0:11:22:0A:FF:03, so a binding the server kept from another test does not match.
        MAC = String.format("C0:11:22:%02X:%02X:%02X", (int) (Math.random() * 256), (int) (Math.random() * 256), (int) (Math.random() * 256));
        Application app = RuntimeEnvironment.getApplication();
        // Every pairing precondition is set to pass here: adapter on, BLE feature present, both
        // location permissions granted, location mode on; the refusal test turns them off one at a
        // time.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
    }

    /** A logged-in user with a complete profile (the health tab asks for one before pairing). */
    static void user() {
        // A fresh phone per call, so each user() registers a new account and stores its login as
        // the app's current user.
        LoginBean login = TestBackend.loginNewUser(TestBackend.newPhone(), "secret1");
        // Age, sex and height complete the profile; the bean is sent to the server and then saved
        // locally, so server and app hold the same profile.
        login.resultData.setAge("30");
        login.resultData.setSex("男");
        login.resultData.setHight("172");
        TestBackend.<BaseBean>await(s -> DataManager.updateUserInfo(login, TestBackend.ALIVE, s));
        DataManager.saveUserData(login);
    }

    /** The bands in range advertise: the phone's BLE scanner hears them while it scans. */
    static void advertise() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // One scan result per simulated device, named as the device and carrying its advertisement
        // bytes from SimulatedBand; the app hears them only while its scanner runs.
        for (SNBLEDevice band : SimulatedBand.devices) {
            BluetoothDevice device = adapter.getRemoteDevice(band.mDeviceAddress);
            shadowOf(device).setName(band.mDeviceName);
            // -60 is the signal strength reported with each result.
            shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
                    new ScanResult(device, ScanRecord.parseFromBytes(SimulatedBand.advertisement(band)), -60, 0));
        }
    }

    /** Opens the health tab. */
    static MainActivity tab(MainActivity main) {
        // Settling first lets pending requests and posted work finish before the page switch; the
        // second settle lets the work the switch starts finish.
        TestBackend.settle();
        // Page index 2 is the health tab; other tests post 3 for another page.
        RxBus.getInstance().post("SWITCH_MAIN_PAGE", 2);
        TestBackend.settle();
        return main;
    }

    /** A user whose band is bound and in range starts the app (it connects), then opens the health tab. */
    static MainActivity connected() {
        bound();
        return start();
    }

    static void bound() {
        user();
        // The band must exist in SimulatedBand for the app to connect to it at start; binding goes
        // to the server directly, not through the pairing screens.
        SimulatedBand.addDevice("KT-Band", MAC);
        TestBackend.<BaseBean>await(s -> DataManager.bindDevice(MAC, "KT-Band", TestBackend.ALIVE, s));
    }

    static MainActivity start() {
        MainActivity main = TestBackend.startApp();
        // A bound band in range is connected by the app by itself at start; the wait fails after
        // TestBackend's 10 s limit if it never connects.
        TestBackend.waitFor(() -> SNBLEManager.getInstance().isConnected());
        return tab(main);
    }
    static List<String> texts(Activity a) {
        return TestBackend.texts(a);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits until the screen shows all the texts (answers come in on other threads). */
    static void shows(Activity a, String... expected) {
        try {
            // Polls every shown TextView's text until all expected ones appear; on timeout the
            // error is rethrown listing the expected texts and what the screen showed.
            TestBackend.waitFor(() -> texts(a).containsAll(Arrays.asList(expected)));
        } catch (AssertionError e) {
            throw new AssertionError(Arrays.toString(expected) + " not in " + texts(a));
        }
    }

    /** Waits until the server's answer passes the check (uploads travel on other threads). */
    static void serverHas(Callable<Boolean> check) {
        TestBackend.waitFor(() -> {
            try {
                // A failing request or check counts as not yet, so polling goes on until waitFor's
                // 10 s limit throws its own timeout.
                return check.call();
            } catch (Exception | AssertionError e) {
                return false;
            }
        });
    }

    static LoginBean me() {
        // The user's record as the server now holds it, fetched with the stored token.
        return TestBackend.await(s -> DataManager.getUserBean(TestBackend.ALIVE, s));
    }

    static StepNumberBean.ResultData steps(String day) {
        // The step record the server holds for one yyyy-MM-dd day.
        return TestBackend.<StepNumberBean>await(s -> DataManager.getStepNumberData(day, TestBackend.ALIVE, s)).resultData;
    }

    static boolean sleepStored() {
        // serverHas reads this as true once a night has been stored.
        return TestBackend.<SleepRecordBean>await(s -> DataManager.getSleepData(TestBackend.ALIVE, s)).resultStatus;
    }

    static List<String> dialogTexts() {
        // Texts of the most recent dialog Robolectric recorded; fails if none has been shown.
        return TestBackend.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    static View find(View v, String text) {
        // Depth first, the first TextView whose whole text equals the given one and is shown, so
        // hidden copies of a label are skipped.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps what shows the text (or its clickable row), then lets the app answer. */
    static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull(text, v);
        // A label often sits inside its clickable row, so the search climbs to the nearest
        // ancestor with a click listener.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    static void tap(View v) {
        // performClick runs the listener at once; settle then waits until the app's HTTP clients
        // have nothing in flight for five checks running and runs what the answers posted.
        v.performClick();
        TestBackend.settle();
    }

    static void tapDialog(String text) {
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    static boolean sent(String name, String... args) {
        // True when the band's command log holds a command with this name and exactly these
        // arguments in this order.
        return SimulatedBand.commands.stream().anyMatch(c -> c.name.equals(name) && c.args.equals(Arrays.asList(args)));
    }

    static void idle(int seconds) {
        // Advances the main looper's clock by whole seconds, running each task that comes due, so
        // timeouts are reached without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object o, String name) {
        try {
            // getDeclaredField looks only at the object's own class, not its superclasses, so the
            // field must be declared there.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The values the chart draws (its options' first series). */
    static Object[] chart(Activity a) {
        // The chart view's private options hold a chartModel whose series array is read; only the
        // first series' data is returned.
        Object model = field(field(a.findViewById(R.id.chart_view), "options"), "chartModel");
        return field(((Object[]) field(model, "series"))[0], "data");
    }

    static String day(int offset) {
        // 86400000 ms is one day, so -1 gives yesterday's date and 0 today's, formatted in the
        // default time zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }

    /** A day the band stored in 13 parts of 100 to 112 steps. */
    static SportBean sportDay(String day) {
        List<SportBean.StepBean> parts = new ArrayList<>();
        // Parts hold 100, 101 … 112 steps, 13 × 106 = 1378 in all, the count the health-tab test
        // expects for yesterday.
        for (int i = 0; i < 13; i++) {
            parts.add(new SportBean.StepBean(100 + i));
        }
        return new SportBean(day, parts);
    }

    /** A night the band stored: pairs of stage (0 light, 1 deep, 2 awake) and minutes. */
    static SleepBean night(String from, String to, int... stages) {
        List<SleepBean.SleepDetailsBean.SleepData> data = new ArrayList<>();
        // Stages come in pairs of stage and minutes; an odd count would read past the array's end.
        for (int i = 0; i < stages.length; i += 2) {
            data.add(new SleepBean.SleepDetailsBean.SleepData(stages[i], stages[i + 1]));
        }
        // One detail block per night, with its start and end times.
        return new SleepBean(Collections.singletonList(new SleepBean.SleepDetailsBean(from, to, data)));
    }

    /** The phone's call state changes; the system tells the receivers the manifest declares for it. */
    static void phoneState(String action, int state, String number) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The receivers read the call state, which needs this permission.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(state, number);
        // Receivers are found by the given action, or by the phone-state action when action is
        // null; the delivered intent still carries the given action, so null sends an intent with
        // none.
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(
                new Intent(action == null ? TelephonyManager.ACTION_PHONE_STATE_CHANGED : action), 0);
        // Fails if the manifest declares no receiver for the action.
        assertFalse(receivers.isEmpty());
        // Each receiver is built from its class name and called directly, with the number as the
        // incoming-number extra.
        for (ResolveInfo r : receivers) {
            ((BroadcastReceiver) Class.forName(r.activityInfo.name).newInstance())
                    .onReceive(app, new Intent(action).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        }
        TestBackend.settle();
    }

    @Test
    public void pairingListsTheBandsInRangeAndBindsTheChosenOne() {
        // Two bands in range, A at a fixed address and B at this test's MAC; battery 80 is what B
        // reports once connected.
        user();
        SimulatedBand.addDevice("KT-Band A", "C0:11:22:33:44:66");
        SimulatedBand.addDevice("KT-Band B", MAC);
        SimulatedBand.battery = 80;
        advertise();
        MainActivity main = tab(TestBackend.startApp());
        // Before any binding the tab shows its unconnected labels.
        assertTrue(texts(main).containsAll(Arrays.asList("未连接", "前往购买")));

        tap(main, "绑定手环");
        // Tapping the bind row starts the device list, which TestBackend.next opens.
        Activity list = TestBackend.next();
        assertTrue(texts(list).containsAll(Arrays.asList("KT-Band A", "C0:11:22:33:44:66", "KT-Band B", MAC)));
        tap(list, "KT-Band B");
        TestBackend.waitFor(() -> SNBLEManager.getInstance().isConnected());
        TestBackend.settle();
        // Binding is checked on the server: the user's stored MAC is B's.
        assertEquals(MAC, me().resultData.getBluetoothMac());
        shows(main, "80%", "一键体检");
        // After two seconds on the app clock the list screen has finished.
        idle(2);
        assertTrue(list.isFinishing());
    }

    @Test
    public void unbindingInTheDeviceSettingsDisconnectsTheBand() {
        MainActivity main = connected();
        // img_setting opens the device settings screen.
        tap(main.findViewById(R.id.img_setting));
        Activity settings = TestBackend.next();
        // Switching the heart-rate alarm is saved on the server as heartAbnormal "1".
        tap(settings.findViewById(R.id.switch_hr_alarm));
        serverHas(() -> "1".equals(me().resultData.getHeartAbnormal()));

        tap(settings, "解除绑定");
        // Unbinding asks for confirmation in a dialog.
        tapDialog("确定");
        TestBackend.waitFor(() -> !SNBLEManager.getInstance().isConnected());
        assertTrue(ShadowToast.showedToast("已经解除设备绑定"));
        // After unbinding the server holds an empty MAC and the tab shows the unconnected label
        // again.
        assertEquals("", me().resultData.getBluetoothMac());
        shows(main, "未连接");
        assertTrue(settings.isFinishing());
    }

    @Test
    public void theHealthTabShowsTheBandsReadingsAndUploadsItsRecords() {
        // Readings and histories are set before the app starts, so they are what the band reports
        // at its first sync.
        SimulatedBand.battery = 15;
        SimulatedBand.sport = new SportValue(4321, 3000, 150);
        SimulatedBand.sportHistory.add(sportDay(day(-1)));
        SimulatedBand.heartRateHistory.add(new HeartRateBean(day(-1),
                Arrays.asList(new HeartRateBean.HeartRateDetailsBean(day(-1) + " 08:00:00", 99))));
        SimulatedBand.heartRateHistory.add(new HeartRateBean(day(0),
                Arrays.asList(new HeartRateBean.HeartRateDetailsBean(day(0) + " 08:00:00", 64))));
        // Auto sync on, which the command-order check below relies on.
        DataManager.saveAutoSyncDeviceData("1");
        bound();
        // Readings stored on the server before start; the tab shows 125/79 and 97 from them, while
        // battery and steps come from the band.
        TestBackend.<BaseBean>await(s -> DataManager.setBluetoothData(null, "97", "79", "125", TestBackend.ALIVE, s));
        MainActivity main = start();
        // the band's battery and steps; the server's health index for the rest
        shows(main, "KT-Band", "15%", "4321", "125/79", "97");
        // wavePv's private current value is the battery percent, 15.
        assertEquals(15, (int) field(main.findViewById(R.id.wavePv), "current"));
        // auto sync sets the band's clock once more right after the history requests
        List<String> names = SimulatedBand.commands.stream().map(c -> c.name).collect(Collectors.toList());
        // indexOf gives -1 if getHistorySleepData was never sent, and the check then reads the
        // first command instead.
        assertEquals("setDeviceTime", names.get(names.indexOf("getHistorySleepData") + 1));

        // 1378 is the sum of the 13 parts sportDay stored for yesterday.
        serverHas(() -> "1378".equals(steps(day(-1)).getStepNumber()));
        // of the stored heart rates only today's are uploaded
        serverHas(() -> "[64]".equals(TestBackend.<HeartRateListBean>await(s -> DataManager.getHeartRateData(1, 10, TestBackend.ALIVE, s))
                .resultData.stream().map(HeartRateListBean.ResultData::getHeartRate).collect(Collectors.toList()).toString()));

        // the band counts on; back on the tab the app asks again and uploads the new count
        SimulatedBand.battery = 90;
        SimulatedBand.sport = new SportValue(5010, 3500, 170);
        // Posting page 2 again re-enters the tab, which queries the band again.
        RxBus.getInstance().post("SWITCH_MAIN_PAGE", 2);
        shows(main, "90%");
        // Today's upload now holds the new count, 5010.
        serverHas(() -> "5010".equals(steps(day(0)).getStepNumber()));
    }

    @Test
    public void aHeartRateMeasurementShowsTheBandsReadingGradedAndListed() {
        MainActivity main = connected();
        // llHeartRate opens the measuring screen on its heart-rate page.
        tap(main.findViewById(R.id.llHeartRate));
        InspectActivity inspect = TestBackend.next();
        View start = inspect.findViewById(R.id.startCheckHeartRate);

        SimulatedBand.heartRate = 72;
        // The band answers a start with heartRate, after the app sends setHeartRateStatus true.
        tap(start);
        assertTrue(sent("setHeartRateStatus", "true"));
        // The big reading is padded to three digits: 72 shows as 072, 130 as 130.
        assertEquals("072", text(inspect, R.id.tvHeartRate));
        shows(inspect, "72");
        // The grade label checked below for 130 is absent for 72.
        assertFalse(texts(inspect).contains("过高"));

        SimulatedBand.heartRate = 130;
        tap(start);
        assertEquals("130", text(inspect, R.id.tvHeartRate));
        // 130 is graded and listed beside the earlier 72, and the start button's label is back,
        // with the band told to stop.
        shows(inspect, "130", "过高", "72", "开始体检");
        assertTrue(sent("setHeartRateStatus", "false"));
        // The main screen's maximum heart rate now shows 130.
        assertEquals("130", text(main, R.id.tvHeartRateMax));
    }

    @Test
    public void bloodPressureAndOxygenMeasurementsShowAndListTheBandsReadings() {
        MainActivity main = connected();
        tap(main.findViewById(R.id.llBloodPressure));
        InspectActivity inspect = TestBackend.next();
        // Opened from llBloodPressure, the screen starts on page 1 of its pager.
        assertEquals(1, ((ViewPager) inspect.findViewById(R.id.view_pager)).getCurrentItem());

        SimulatedBand.bloodPressure = new BloodPressureValue(118, 76);
        tap(inspect.findViewById(R.id.startCheckBloodPressure));
        // 118/76 and 150/95 get different grades; the rule's limits are checked in the timeout
        // test.
        shows(inspect, "当前血压 · 正常", "118/76");
        SimulatedBand.bloodPressure = new BloodPressureValue(150, 95);
        tap(inspect.findViewById(R.id.startCheckBloodPressure));
        shows(inspect, "当前血压 · 异常", "150/95");

        ((ViewPager) inspect.findViewById(R.id.view_pager)).setCurrentItem(2);
        // Page 2 holds blood oxygen; each reading shows as a percent and is listed, so 98 stays
        // listed after 91.
        SimulatedBand.bloodOxygen = 98;
        tap(inspect.findViewById(R.id.startCheckBloodOxygen));
        shows(inspect, "98%", "98");
        SimulatedBand.bloodOxygen = 91;
        tap(inspect.findViewById(R.id.startCheckBloodOxygen));
        shows(inspect, "91%", "91", "98");
        // The main screen shows the latest blood pressure and oxygen readings.
        shows(main, "150/95", "91");
    }

    @Test
    public void theStepsPageShowsTheDayAndTheTargetIsSetOnServerAndBand() {
        SimulatedBand.sport = new SportValue(2500, 1800, 90);
        SimulatedBand.sportHistory.add(sportDay(day(0)));
        MainActivity main = connected();
        // Waits for the server's record for today to list 3 entries before opening the page.
        serverHas(() -> steps(day(0)).getStepDateList().size() == 3);
        tap(main.findViewById(R.id.llStep));
        Activity steps = TestBackend.next();
        // 2500 steps against the default target 10000.
        shows(steps, "今日步数", "2500", "1800", "90", "10000", "离目标还差一点点哦加油 ~");
        // progress is 2500 / 10000 = 25 percent.
        assertEquals(25, (int) field(steps.findViewById(R.id.progress), "progress"));
        // The chart sums the 13 stored parts in sixes: 100…105 = 615, 106…111 = 651, then 112
        // alone, the remaining six slots empty.
        assertArrayEquals(new Object[]{615, 651, 112, null, null, null, null, null, null}, chart(steps));

        tap(steps.findViewById(R.id.set_step_number));
        Activity target = TestBackend.next();
        View wheel = target.findViewById(R.id.wheel_view);
        // Scrolling the wheel a third of its height and releasing picks another target; idle lets
        // it settle.
        wheel.scrollTo(0, wheel.getHeight() / 3);
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle(1);
        tap(target, "确定");
        TestBackend.waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // The last band command carries the new target, 2000, as its tenth argument.
        assertEquals("2000", SimulatedBand.commands.get(SimulatedBand.commands.size() - 1).args.get(9));

        tap(main.findViewById(R.id.llStep));
        Activity again = TestBackend.next();
        // 2500 steps now exceed the 2000 target, and progress shows 100, not 125.
        shows(again, "2000", "恭喜您已完成目标步数");
        assertEquals(100, (int) field(again.findViewById(R.id.progress), "progress"));
    }

    @Test
    public void theSleepPageShowsTheRecordTheBandStored() {
        // Light 200, deep 150 and awake 20 minutes, from 00:10 to 07:40 today.
        SimulatedBand.sleepHistory.add(night(day(0) + " 00:10", day(0) + " 07:40", 0, 200, 1, 150, 2, 20));
        MainActivity main = connected();
        serverHas(BandTest::sleepStored);
        tap(main.findViewById(R.id.llSleep));
        Activity sleep = TestBackend.next();
        shows(sleep, "睡眠记录", day(0) + " 07:40");
        // Total sleep leaves the awake part out: 200 + 150 = 350 min = 5 h 50; deep 150 = 2 h 30,
        // light 200 = 3 h 20, awake 0 h 20.
        assertEquals(Arrays.asList("5", "50", "2", "30", "3", "20", "0", "20"), Arrays.asList(
                text(sleep, R.id.sleep_hour), text(sleep, R.id.sleep_min), text(sleep, R.id.ss_hour), text(sleep, R.id.ss_min),
                text(sleep, R.id.qs_hour), text(sleep, R.id.qs_min), text(sleep, R.id.qx_hour), text(sleep, R.id.qx_min)));
        assertEquals(day(0) + " 00:10 - " + day(0) + " 07:40", text(sleep, R.id.sleep_time));
        // The icon shown for this 5 h 50 night.
        assertEquals(R.mipmap.sleep_l_yb, shadowOf(((ImageView) sleep.findViewById(R.id.sleep_zl)).getDrawable()).getCreatedFromResId());
        // stage curve: the band's light 0 / deep 1 are drawn as 1 / 0, awake 2 stays
        assertArrayEquals(new Object[]{1, 0, 2}, chart(sleep));
    }

    @Test
    public void whileConnectedTheMainServiceSyncsAndIncomingCallsReachTheBand() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = connected();
        Intent started;
        do {
            // Scans the services the app started until MainService; a null means it was never
            // started.
            started = shadowOf(app).getNextStartedService();
            assertNotNull(started);
        } while (!started.getComponent().getClassName().equals(MainService.class.getName()));
        // A heart rate of 68 stored on the server is expected in the notification with id 9.
        TestBackend.<BaseBean>await(s -> DataManager.setBluetoothData("68", null, null, null, TestBackend.ALIVE, s));
        // The service is built from the very intent the app used, and create runs its onCreate.
        MainService service = Robolectric.buildService(MainService.class, started).create().get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        TestBackend.waitFor(() -> "最近心率：68".equals(shadowOf(nm).getNotification(9).extras.getString(Notification.EXTRA_TEXT)));
        // while it runs in the app's process it is not started again
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        // Reporting the service as running in this process is what the START_MAIN_SERVICE check
        // below sees.
        running.service = started.getComponent();
        running.pid = Process.myPid();
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));
        // Drains starts recorded earlier, so the null check below sees only what the post causes.
        while (shadowOf(app).getNextStartedService() != null) {
            // starts asked for before it ran
        }
        RxBus.getInstance().post("START_MAIN_SERVICE", null);
        TestBackend.settle();
        // No new start while the service is reported running.
        assertNull(shadowOf(app).getNextStartedService());

        phoneState(TelephonyManager.ACTION_PHONE_STATE_CHANGED, TelephonyManager.CALL_STATE_RINGING, "13800001111");
        // A ringing call sends the number to the band, after an empty first argument.
        assertTrue(sent("setCallMessage", "", "13800001111"));

        // Page 3 holds the account row leading to another settings screen that offers unbinding.
        RxBus.getInstance().post("SWITCH_MAIN_PAGE", 3);
        tap(main.findViewById(R.id.login_layout));
        Activity mySettings = TestBackend.next();
        tap(mySettings, "解除绑定");
        tapDialog("确定");
        TestBackend.waitFor(() -> !SNBLEManager.getInstance().isConnected());
        // Unbinding stops MainService; the built service object is then destroyed by hand.
        assertEquals(MainService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.onDestroy();
    }

    @Test
    public void theBandsShutterTakesAPictureForTheRemoteCamera() {
        MainActivity main = connected();
        // Camera and storage permissions are granted so the camera screens open without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(main.findViewById(R.id.img_setting));
        Activity settings = TestBackend.next();
        tap(settings.findViewById(R.id.ll_remote_camera));
        // The remote camera row starts the photo screen, which starts the camera screen; both are
        // opened in order.
        TakePhotoActivity photo = TestBackend.next();
        SydCameraActivity camera = TestBackend.next();
        // Opening the camera puts the band into camera mode.
        assertTrue(sent("setCameraModeStatus", "true"));

        // triggerEvent delivers a band event; the test expects it accepted and the camera screen
        // to take the picture and finish.
        assertTrue(SimulatedBand.triggerEvent(2097152));
        TestBackend.settle();
        assertTrue(camera.isFinishing());
        // Robolectric does not route results between screens, so the camera screen's result is
        // handed to the photo screen here.
        shadowOf(photo).receiveResult(shadowOf(photo).getNextStartedActivityForResult().intent,
                shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        assertNotNull(((ImageView) photo.findViewById(R.id.photo_result)).getDrawable());

        // cam_err asks for a retake, starting the camera screen again for a result.
        tap(photo.findViewById(R.id.cam_err));
        Intent retake = shadowOf(photo).getNextStartedActivityForResult().intent;
        assertEquals(SydCameraActivity.class.getName(), retake.getComponent().getClassName());
        // a picture handed over in memory is cropped, and the crop handed over in memory is shown
        CameraParaUtil.pictureBitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // Result 1502 with the picture in CameraParaUtil leads to a crop request; 1602 with the
        // crop in CropParaUtil leads to it being shown.
        shadowOf(photo).receiveResult(retake, 1502, null);
        Intent crop = shadowOf(photo).getNextStartedActivityForResult().intent;
        assertEquals(SydCropActivity.class.getName(), crop.getComponent().getClassName());
        CropParaUtil.croppedBitmap = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        shadowOf(photo).receiveResult(crop, 1602, null);
        assertFalse(photo.isFinishing());
        // cam_ok saves the picture, toasts and closes the screen.
        tap(photo.findViewById(R.id.cam_ok));
        assertEquals("照片保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(photo.isFinishing());
    }

    // the rules, refusals, timeouts and ignored events the jobs rest on

    @Test
    public void pairingIsRefusedWithoutBleBluetoothLocationPermissionOrLocation() {
        Application app = RuntimeEnvironment.getApplication();
        user();
        MainActivity main = tab(TestBackend.startApp());
        tap(main.findViewById(R.id.llStep));
        // Without a connected band the steps row only toasts.
        assertEquals("请先连接手环", ShadowToast.getTextOfLatestToast());

        // Each refusal is tried by turning one precondition off, tapping bind, then turning it
        // back on.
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

        // the list screen scans only with fine location granted and location switched on
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // With only coarse location the list screen opens but toasts and does not scan.
        tap(main, "绑定手环");
        Activity list = TestBackend.next();
        assertEquals("定位权限被拒绝", ShadowToast.getTextOfLatestToast());
        assertFalse(texts(list).contains("扫描中..."));

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Fine location granted but location mode off: the list asks to open the location
        // settings.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
        tap(main, "绑定手环");
        TestBackend.next();
        assertTrue(dialogTexts().contains("手机定位服务未开启，无法搜索手环设备，是否前往开启？"));
        // No refusal reached the band: its command log stays empty.
        assertTrue(SimulatedBand.commands.isEmpty());
    }

    @Test
    public void aBandBoundByAnotherUserIsNotBoundAgain() {
        // The first user binds this test's MAC; user() then logs in a second user in its place,
        // who sees the same band in range.
        bound();
        user();
        advertise();
        MainActivity main = tab(TestBackend.startApp());
        tap(main, "绑定手环");
        Activity list = TestBackend.next();
        tap(list, "KT-Band");
        // The server's refusal arrives on another thread, so the dialog is waited for.
        TestBackend.waitFor(() -> dialogTexts().containsAll(Arrays.asList("绑定失败", "该设备已经被其他用户绑定\n请先解绑后再进行绑定。")));
        assertFalse(SNBLEManager.getInstance().isConnected());
        // No connection is made and the tab still offers binding.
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
        // press, not tap: it moves the clock 200 ms without settling, so the clock counts below
        // are exact.
        press(inspect.findViewById(R.id.startCheckHeartRate));
        assertTrue(sent("setHeartRateStatus", "true"));

        // While heart rate measures, starting blood pressure is refused with a toast and nothing
        // is sent.
        pager.setCurrentItem(1);
        press(inspect.findViewById(R.id.startCheckBloodPressure));
        assertEquals("心率检测中...", ShadowToast.getTextOfLatestToast());
        assertFalse(sent("setBloodPressureStatus", "true"));
        // Back is refused while measuring; the screen stays.
        press(inspect.findViewById(R.id.m_back));
        assertEquals("正在检测中", ShadowToast.getTextOfLatestToast());
        assertFalse(inspect.isFinishing());

        // 0.2 s pressed plus 89 s idle is under 90 s, so the band is not yet told to stop; 2 s
        // more passes the limit.
        idle(89);
        assertFalse(sent("setHeartRateStatus", "false"));
        idle(2);
        assertEquals("体检失败，请重试", ShadowToast.getTextOfLatestToast());
        assertTrue(sent("setHeartRateStatus", "false"));
        assertEquals("开始体检", text(inspect, R.id.startCheckHeartRate));
        // Frames resume so later taps run normally.
        ShadowChoreographer.setPaused(false);
        idle(1);

        // blood pressure grading: normal only with systolic 90-140 and diastolic 60-90
        int[][] readings = {{140, 90}, {141, 80}, {120, 59}};
        // 140/90 sits on both upper limits and is normal; systolic 141 and diastolic 59 each fall
        // outside.
        String[] grades = {"正常", "异常", "异常"};
        for (int i = 0; i < readings.length; i++) {
            SimulatedBand.bloodPressure = new BloodPressureValue(readings[i][0], readings[i][1]);
            tap(inspect.findViewById(R.id.startCheckBloodPressure));
            assertTrue(texts(inspect).contains("当前血压 · " + grades[i]));
        }

        // a slow pulse: padded to three digits, graded low by the server
        pager.setCurrentItem(0);
        // 59 shows padded as 059 and the server's grade for it appears.
        SimulatedBand.heartRate = 59;
        tap(inspect.findViewById(R.id.startCheckHeartRate));
        assertEquals("059", text(inspect, R.id.tvHeartRate));
        shows(inspect, "过低");
    }

    /** A tap, then 0.2 s on the app clock. */
    private static void press(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void aMeasurementScreenClosedWhileMeasuringLeavesNoTimerBehind() throws Exception {
        // Android ends the app on an exception no thread catches
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        // The previous handler is kept so finally can restore it for later tests.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Uncaught exceptions from any thread are collected instead of ending the run, so a timer
        // firing for a closed screen shows up here.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            MainActivity main = connected();
            // screens draw as the clock moves, so the heart-rate page's pulse can't run it on to the timeout
            ShadowChoreographer.setPaused(true);
            // Each pair is the main-screen row and the start button of the page it opens: heart
            // rate, blood pressure, blood oxygen.
            int[][] pages = {{R.id.llHeartRate, R.id.startCheckHeartRate},
                    {R.id.llBloodPressure, R.id.startCheckBloodPressure}, {R.id.llBloodOxygen, R.id.startCheckBloodOxygen}};
            for (int[] page : pages) {
                tap(main.findViewById(page[0]));
                InspectActivity inspect = TestBackend.next();
                idle(1);
                press(inspect.findViewById(page[1]));
                // Closed right after the start, while the measurement runs.
                TestBackend.close(inspect);
            }
            // Real time passes so timers on other threads can fire, then settle runs what they
            // posted; any exception caught meanwhile fails the test.
            Thread.sleep(1200);
            TestBackend.settle();
            assertEquals(Collections.emptyList(), crashes);
        } finally {
            ShadowChoreographer.setPaused(false);
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void bluetoothSwitchedOffStopsARunningMeasurement() {
        MainActivity main = connected();
        tap(main.findViewById(R.id.llBloodOxygen));
        InspectActivity inspect = TestBackend.next();
        View start = inspect.findViewById(R.id.startCheckBloodOxygen);
        tap(start);
        assertTrue(sent("setBloodOxygenStatus", "true"));
        // Bluetooth switched off is broadcast as the system would.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        TestBackend.settle();
        assertTrue(dialogTexts().contains("检测到蓝牙未打开"));
        assertTrue(sent("setBloodOxygenStatus", "false"));
        assertEquals("开始体检", text(inspect, R.id.startCheckBloodOxygen));
        // 121 s on the clock, past the 90 s measuring limit, brings no failure toast: the stop
        // cleared the timer.
        idle(121);
        assertFalse("体检失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withoutASleepRecordThePageSaysSoAndTheNextSyncBringsTheNight() {
        MainActivity main = connected();
        tap(main.findViewById(R.id.llSleep));
        TestBackend.next();
        // With no night stored the page toasts a failure message.
        TestBackend.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("获取数据失败"));

        // the band stored a long night; Bluetooth comes back on and the app reconnects and syncs
        SimulatedBand.sleepHistory.add(night(day(-1) + " 22:30", day(0) + " 06:45", 0, 300, 1, 130));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        TestBackend.settle();
        serverHas(BandTest::sleepStored);
        tap(main.findViewById(R.id.llSleep));
        Activity sleep = TestBackend.next();
        // 300 + 130 = 430 minutes = 7 h 10.
        shows(sleep, "7");
        assertEquals("10", text(sleep, R.id.sleep_min));
        // A different icon than the one for the 5 h 50 night.
        assertEquals(R.mipmap.sleep_l_yx, shadowOf(((ImageView) sleep.findViewById(R.id.sleep_zl)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void callsReachTheBandOnlyAsRingAnswerAndHangUp() throws Exception {
        connected();
        // Answering sends call status 1, hanging up 2.
        phoneState(TelephonyManager.ACTION_PHONE_STATE_CHANGED, TelephonyManager.CALL_STATE_OFFHOOK, "13800001111");
        assertTrue(sent("setCallStatus", "1"));
        phoneState(TelephonyManager.ACTION_PHONE_STATE_CHANGED, TelephonyManager.CALL_STATE_IDLE, "13800001111");
        assertTrue(sent("setCallStatus", "2"));

        // From here no phone event may reach the band: an outgoing call, an intent with no action
        // and a ringing call with no number must leave the command count unchanged.
        int before = SimulatedBand.commands.size();
        phoneState(Intent.ACTION_NEW_OUTGOING_CALL, TelephonyManager.CALL_STATE_RINGING, "13800002222");
        phoneState(null, TelephonyManager.CALL_STATE_RINGING, "13800002222");
        phoneState(TelephonyManager.ACTION_PHONE_STATE_CHANGED, TelephonyManager.CALL_STATE_RINGING, "");
        assertEquals(before, SimulatedBand.commands.size());
    }
}
