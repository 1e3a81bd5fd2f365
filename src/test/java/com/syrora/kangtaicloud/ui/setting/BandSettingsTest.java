/*
 * Robolectric tests of the band settings, reminder and medicine-alarm screens, run from the main
 * screen with a new logged-in user and a connected simulated band. The band side is checked
 * through last(), which reads the recorded SimulatedBand.commands as string argument lists. The
 * server side is read back with TestBackend.await around DataManager calls. bandConnected binds a
 * distinct address on the server, starts the app, switches to page 2 and waits for the connection,
 * then clears the recorded commands so each test sees only its own. tap() idles the main looper
 * after every click. Failure paths wrap TestBackend.down() in try/finally so up() always restores
 * the server.
 */
package com.syrora.kangtaicloud.ui.setting;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.bradeza.syd_camera.TakePhotoActivity;
import com.dalvanex.blesdk.decode.entity.sport.SportValue;
import com.dalvanex.blesdk.encapsulation.ble.SNBLEManager;
import com.dalvanex.blesdk.encapsulation.ble.SimulatedBand;
import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.TestBackend;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.AlarmListBean;
import com.syrora.kangtaicloud.data.bean.BaseBean;
import com.syrora.kangtaicloud.data.bean.DeviceSettingBean;
import com.syrora.kangtaicloud.data.bean.LoginBean;
import com.syrora.kangtaicloud.data.bean.StepNumberBean;
import com.syrora.kangtaicloud.ui.main.MainActivity;
import com.syrora.kangtaicloud.widget.SwitchButton;
import com.zzwxjc.common.baseapp.AppManager;
import com.zzwxjc.common.baserx.RxBus;
import com.zzwxjc.common.commonutils.TimeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Band settings and reminders, from the app's start with a user logged in and the simulated band connected. */
@RunWith(RobolectricTestRunner.class)
public class BandSettingsTest {

    /**
     * Shared across tests in the class; each setup takes the next value so every band address
     * differs, starting from 0x100.
     */
    private static final AtomicInteger MACS = new AtomicInteger(0x100);
    /**
     * The running main screen, set in bandConnected and used by tests that tap from it.
     */
    private MainActivity main;

    /** A new user whose band is bound on the server; the health tab connects it as the app does. */
    @Before
    public void bandConnected() {
        TestBackend.server.port();
        // screens of earlier tests are gone with their process; the app routes from its top screen
        AppManager.getAppManager().finishAllActivity();
        // Stored user data and the simulated band are cleared before a new user is logged in.
        DataManager.clearUserData();
        SimulatedBand.reset();
        Application app = RuntimeEnvironment.getApplication();
        // The adapter is enabled, the BLE system feature declared and location permissions granted
        // before the app is started.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        TestBackend.loginNewUser(TestBackend.newPhone(), "secret1");
        int n = MACS.getAndIncrement();
        // The counter's high and low bytes become the last two address octets; for example, 0x100
        // gives C4:7C:8D:6A:01:00.
        String mac = String.format("C4:7C:8D:6A:%02X:%02X", n >> 8 & 0xff, n & 0xff);
        SimulatedBand.addDevice("KT-Band", mac);
        // The band is bound on the server before the app starts.
        TestBackend.<BaseBean>await(s -> DataManager.bindDevice(mac, "KT-Band", TestBackend.ALIVE, s));
        main = TestBackend.startApp();
        // Switching to page 2 is what gets the band connected here, and waitFor holds setup until
        // the manager reports it.
        RxBus.getInstance().post("SWITCH_MAIN_PAGE", 2);
        TestBackend.waitFor(() -> SNBLEManager.getInstance().isConnected());
        TestBackend.settle();
        // Commands sent while connecting are dropped, so a null from last() in a test means the
        // test itself sent none.
        SimulatedBand.commands.clear();
    }

    /** Runs what the last taps posted (ButterKnife re-enables clicks from a posted task). */
    @After
    public void settle() {
        TestBackend.settle();
    }

    // ---- device settings

    @Test
    public void settingSwitchesAreLoadedSentToTheBandAndSaved() {
        // heartRateStatus 1 is stored on the server first, so the heart-rate switch must load
        // checked.
        save("heartRateStatus", "1");
        DeviceSettingActivity s = openSettings();
        SwitchButton heart = s.findViewById(R.id.switch_heart_rate);
        SwitchButton screen = s.findViewById(R.id.switch_brighten_screen);
        SwitchButton lost = s.findViewById(R.id.switch_anti_lost);
        assertTrue(heart.isChecked());
        assertTrue(screen.isChecked());
        assertFalse(lost.isChecked());
        // Opening the screen sends camera mode off once; openSettings waits for that command
        // before returning.
        assertEquals(Arrays.asList("false"), last("setCameraModeStatus"));

        heart.performClick();
        // Each switch click sends a full setDeviceConfigInfo. Traced through these three clicks,
        // the second argument follows the screen switch and the third follows the anti-lost
        // switch; after the anti-lost click the third argument reads true.
        assertEquals(Arrays.asList("false", "true", "false", "false", "false", "1"), last("setDeviceConfigInfo"));
        lost.performClick();
        assertEquals(Arrays.asList("false", "true", "true", "false", "false", "1"), last("setDeviceConfigInfo"));
        screen.performClick();
        assertEquals(Arrays.asList("false", "false", "true", "false", "false", "1"), last("setDeviceConfigInfo"));
        // The heart-rate alarm switch updates the stored user's heartAbnormal to 1. The server
        // must end with heart off, screen off, anti-lost on and the alarm on.
        tap(s, R.id.switch_hr_alarm);
        TestBackend.waitFor(() -> "1".equals(DataManager.getUserData().resultData.getHeartAbnormal()));
        TestBackend.waitFor(() -> {
            DeviceSettingBean.ResultData saved = settings();
            return Arrays.asList("0", "0", "1", "1").equals(Arrays.asList(saved.getHeartRateStatus(),
                    saved.getScreenStatus(), saved.getLoseStatus(), saved.getHeartAbnormal()));
        });

        // remote camera: the photo screen turns camera mode on, coming back turns it off
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(s, R.id.ll_remote_camera);
        Activity camera = TestBackend.next();
        assertTrue(camera instanceof TakePhotoActivity);
        // Opening the photo screen puts the simulated band in camera mode.
        assertTrue(SimulatedBand.cameraMode);
        camera.finish();
        // Finishing the camera screen does not resume the settings screen here, so resume() runs
        // its onResume, which turns camera mode off.
        resume(s);
        assertFalse(SimulatedBand.cameraMode);
    }

    @Test
    public void findDeviceRingsUntilStoppedAndRestartAsksFirst() {
        DeviceSettingActivity s = openSettings();
        tap(s, R.id.ll_find_bracelet);
        // Finding the band sends setFindDeviceStatus true, and the popup stays until its stop
        // button is pressed.
        assertEquals(Arrays.asList("true"), last("setFindDeviceStatus"));
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(texts(popup).contains("手环正在振动，请留意身边的手环"));
        click(popup, "停止查找");
        assertEquals(Arrays.asList("false"), last("setFindDeviceStatus"));
        assertFalse(popup.isShowing());

        tap(s, R.id.ll_factory_settings);
        click(ShadowDialog.getLatestDialog(), "取消");
        // Cancelling the factory reset dialog sends nothing, so last() still gives null and the
        // screen stays open.
        assertNull(last("setDeviceRestart"));
        assertFalse(s.isFinishing());
        tap(s, R.id.ll_factory_settings);
        click(ShadowDialog.getLatestDialog(), "确定");
        // Confirming sends setDeviceRestart with no arguments, an empty list rather than null, and
        // closes the screen.
        assertEquals(Collections.emptyList(), last("setDeviceRestart"));
        assertTrue(s.isFinishing());
    }

    @Test
    public void unbindClearsTheServerAndDisconnectsButAFailedUnbindKeepsTheBand() {
        DeviceSettingActivity s = openSettings();
        // unbound elsewhere meanwhile: the server refuses, the band stays
        TestBackend.<BaseBean>await(x -> DataManager.unBindDevice(TestBackend.ALIVE, x));
        tap(s, R.id.ll_remove_binding);
        click(ShadowDialog.getLatestDialog(), "确定");
        TestBackend.waitFor(() -> "解绑失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(SNBLEManager.getInstance().isConnected());
        assertFalse(s.isFinishing());

        // The same address is bound again so the second attempt can succeed.
        String mac = SimulatedBand.devices.get(0).mDeviceAddress;
        TestBackend.<BaseBean>await(x -> DataManager.bindDevice(mac, "KT-Band", TestBackend.ALIVE, x));
        tap(s, R.id.ll_remove_binding);
        click(ShadowDialog.getLatestDialog(), "确定");
        TestBackend.waitFor(s::isFinishing);
        assertEquals("已经解除设备绑定", ShadowToast.getTextOfLatestToast());
        assertFalse(SNBLEManager.getInstance().isConnected());
        LoginBean user = TestBackend.await(x -> DataManager.getUserBean(TestBackend.ALIVE, x));
        // After a successful unbind, the server's user record holds an empty band address and the
        // band is disconnected.
        assertEquals("", user.resultData.getBluetoothMac());

        // the settings need a connected band
        TestBackend.settle();
        // With no band connected, the settings entry only shows the connect-first toast, and
        // nextStarted() finds no screen started.
        tap(main, R.id.img_setting);
        assertEquals("请先连接手环", ShadowToast.getTextOfLatestToast());
        assertNull(TestBackend.nextStarted());
    }

    // ---- band config and user info

    @Test
    public void bandConfigGoesToTheBandThenTheServer() {
        // 2345 steps walked today, then a step target of 8000 saved as the steps page saves it
        SimulatedBand.sport = new SportValue(2345, 1600, 80);
        // SWITCH_MAIN_PAGE with 2 is posted again, and the loop below waits until today's server
        // step record holds 2345, the simulated band's count.
        RxBus.getInstance().post("SWITCH_MAIN_PAGE", 2);
        String today = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd"));
        TestBackend.waitFor(() -> {
            StepNumberBean.ResultData day = TestBackend.<StepNumberBean>await(x -> DataManager.getStepNumberData(today, TestBackend.ALIVE, x)).resultData;
            return day != null && "2345".equals(day.getStepNumber());
        });
        // A step target of 8000 is saved on the server before the page opens, so the band command
        // can be compared with it.
        TestBackend.<BaseBean>await(x -> DataManager.setStepNumber("8000", TestBackend.ALIVE, x));
        DeviceInfoSetActivity info = openSettingsPage(R.id.ll_bracele_set);
        // With no stored settings, the page loads with each *_one option and the heart switch
        // checked.
        assertTrue(checked(info, R.id.juli_one, R.id.wendu_one, R.id.zl_one, R.id.time_one));
        assertTrue(((SwitchButton) info.findViewById(R.id.switch_heart_rate1)).isChecked());

        // Taps each *_two option and the heart switch, flipping every choice the page shows.
        for (int id : new int[]{R.id.juli_two, R.id.wendu_two, R.id.zl_two, R.id.time_two, R.id.switch_heart_rate1}) {
            tap(info, id);
        }
        tap(info, R.id.login_login);
        // no profile yet: sex 2 (not 男), age 20 and height 170 stand in
        // the band keeps the stored step target, not the day's count
        assertEquals(Arrays.asList("2", "20", "170", "70.0", "0", "12", "1", "1", "0", "8000"), last("setDeviceUserInfo"));
        // The page closes only after the server save succeeds.
        TestBackend.waitFor(info::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        DeviceSettingBean.ResultData saved = settings();
        // The server stores the choices as bracelet 0 for the switched-off heart option, mile, F,
        // LB and 12 for the 12-hour clock.
        assertEquals(Arrays.asList("0", "mile", "F", "LB", "12"), Arrays.asList(saved.getBraceletStatus(),
                saved.getDistanceStatus(), saved.getTemperatureStatus(), saved.getWeightStatus(), saved.getTime()));

        // reopened with a filled-in profile: the saved units show; back to km / 24 h, with the server down
        LoginBean user = DataManager.getUserData();
        user.resultData.setSex("男");
        user.resultData.setAge("35");
        user.resultData.setHight("181");
        DataManager.saveUserData(user);
        info = openSettingsPage(R.id.ll_bracele_set);
        assertTrue(checked(info, R.id.juli_two, R.id.wendu_two, R.id.zl_two, R.id.time_two));
        tap(info, R.id.juli_one);
        tap(info, R.id.time_one);
        // With the server down, the band still receives the command, but the save fails, so the
        // page stays open with a failure toast.
        TestBackend.down();
        try {
            tap(info, R.id.login_login);
            // Only the first eight arguments are compared. Sex is now 1 for the stored 男, and the
            // km and 24-hour choices show as 24 and 0.
            assertEquals(Arrays.asList("1", "35", "181", "70.0", "0", "24", "0", "1"), last("setDeviceUserInfo").subList(0, 8));
            TestBackend.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("保存失败"));
            assertFalse(info.isFinishing());
        } finally {
            TestBackend.up();
        }
    }

    // ---- update page

    @Test
    public void updatePageShowsTheFirmwareState() {
        DeviceUpdateActivity update = openSettingsPage(R.id.ll_bracele_upgrade);
        // The texts() helper collects the screen's texts, which must include the page title and
        // the up-to-date message.
        assertTrue(TestBackend.texts(update).containsAll(Arrays.asList("固件升级", "当前已是最新版本")));
        tap(update, R.id.m_back);
        assertTrue(update.isFinishing());
    }

    // ---- sedentary and water reminders

    @Test
    public void sedentaryReminderIsSetOnTheBandAndToggledFromTheList() {
        tap(main, R.id.llBloodSetting);
        HealthNoticeActivity list = TestBackend.next();
        SwitchButton sedentary = list.findViewById(R.id.switch_heart_rate1);
        // nothing set yet: the switch opens the editor and stays off
        sedentary.performClick();
        assertEquals("请先设置提醒", ShadowToast.getTextOfLatestToast());
        assertFalse(sedentary.isChecked());
        AddNoticeActivity edit = TestBackend.next();

        tap(edit, R.id.ll_start);
        // Picks 12:00 to 8:00, which the save must reject because the start is not before the end,
        // and no band command is sent.
        pickTime(12, 0);
        tap(edit, R.id.ll_end);
        pickTime(8, 0);
        pickInterval(edit, "1.5小时");
        tap(edit, R.id.w_1);
        tap(edit, R.id.w_3);
        tap(edit, R.id.login_login);
        assertEquals("开始时间要小于结束时间", ShadowToast.getTextOfLatestToast());
        assertNull(last("setSedentaryReminderInfo"));

        tap(edit, R.id.ll_end);
        pickTime(18, 30);
        tap(edit, R.id.login_login);
        // Arguments are on, the seven-day flags, start hour and minute, end hour and minute, and
        // the interval in minutes. 1.5 hours gives 90, and w_1 and w_3 set flags 1 and 3.
        assertEquals(Arrays.asList("true", "[false, true, false, true, false, false, false]", "12", "0", "18", "30", "90"),
                last("setSedentaryReminderInfo"));
        TestBackend.waitFor(edit::isFinishing);

        // Back on the list, onResume reloads the settings, so the reminder's time span and
        // interval appear and the switch shows on.
        resume(list);
        TestBackend.waitFor(() -> TestBackend.texts(list).contains("12:00-18:30"));
        assertTrue(TestBackend.texts(list).contains("久坐提醒 · 间隔1.5小时"));
        assertTrue(sedentary.isChecked());
        sedentary.performClick();
        // Turning the switch off resends the same reminder with false first. The server status
        // becomes 0 and the stored week stays 1;3.
        assertEquals(Arrays.asList("false", "[false, true, false, true, false, false, false]", "12", "0", "18", "30", "90"),
                last("setSedentaryReminderInfo"));
        TestBackend.waitFor(() -> "0".equals(settings().getSedentaryStatus()));
        assertEquals("1;3", settings().getSedentaryWeek());
    }

    @Test
    public void reminderSwitchesTappedBeforeTheSettingsLoadFlipBack() {
        // With the server down the settings never load, so taps on both reminder switches leave
        // them off and send nothing to the band.
        TestBackend.down();
        try {
            tap(main, R.id.llBloodSetting);
            HealthNoticeActivity list = TestBackend.next();
            tap(list, R.id.switch_heart_rate1);
            tap(list, R.id.switch_heart_rate2);
            assertFalse(((SwitchButton) list.findViewById(R.id.switch_heart_rate1)).isChecked());
            assertFalse(((SwitchButton) list.findViewById(R.id.switch_heart_rate2)).isChecked());
            assertNull(last("setSedentaryReminderInfo"));
        } finally {
            TestBackend.up();
        }
    }

    @Test
    public void noticeTypeTwoSetsTheWaterReminderAndLeavesTheSedentaryOne() {
        tap(main, R.id.llBloodSetting);
        HealthNoticeActivity list = TestBackend.next();
        // The second switch edits the water reminder, which goes to the band as
        // setDrinkReminderInfo.
        tap(list, R.id.switch_heart_rate2);
        AddNoticeActivity edit = TestBackend.next();
        tap(edit, R.id.ll_start);
        pickTime(9, 0);
        tap(edit, R.id.ll_end);
        pickTime(11, 0);
        pickInterval(edit, "2小时");
        tap(edit, R.id.w_7);
        // the span must be longer than the interval
        tap(edit, R.id.login_login);
        // 9:00 to 11:00 is exactly 120 minutes, not longer than the 2-hour interval, so it is
        // refused. Moving the end to 11:30 gives 150 minutes, which passes.
        assertEquals("开始时间-结束时间必须大于时间间隔 ", ShadowToast.getTextOfLatestToast());
        tap(edit, R.id.ll_end);
        pickTime(11, 30);
        tap(edit, R.id.login_login);
        // w_7 sets flag 0 of the seven-day list, the same position the band command uses.
        assertEquals(Arrays.asList("true", "[true, false, false, false, false, false, false]", "9", "0", "11", "30", "120"),
                last("setDrinkReminderInfo"));
        assertNull(last("setSedentaryReminderInfo"));
        TestBackend.waitFor(edit::isFinishing);
        DeviceSettingBean.ResultData saved = settings();
        // The server stores the water interval as 120.0 and the week as 7, and the sedentary start
        // time stays empty.
        assertEquals(Arrays.asList("1", "09:00", "11:30", "120.0", "7", ""), Arrays.asList(saved.getWaterStatus(),
                saved.getWaterStartTime(), saved.getWaterEndTime(), saved.getWaterInterval(), saved.getWaterWeek(),
                saved.getSedentaryStartTime()));
    }

    // ---- medicine alarms

    @Test
    public void medicineAlarmsAreAddedEditedSwitchedAndDeletedOnTheBand() {
        AlarmClockActivity list = openSettingsPage(R.id.ll_clock);
        tap(list, R.id.tv_add_clock);
        AddAlarmClockActivity add = TestBackend.next();
        tap(add, R.id.w_1);
        tap(add, R.id.login_login);
        // Saving with a day but no time only shows the choose-time toast.
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
        tap(add, R.id.ll_clock);
        pickTime(8, 30);
        tap(add, R.id.w_3);
        tap(add, R.id.login_login);
        // Arguments are on, the band slot, the seven-day flags, hour, minute and a trailing 0. The
        // first alarm takes slot 0 and the second takes slot 1.
        assertEquals(Arrays.asList("true", "0", "[false, true, false, true, false, false, false]", "8", "30", "0"),
                last("setAlarmReminderInfo"));
        TestBackend.waitFor(add::isFinishing);

        resume(list);
        TestBackend.waitFor(() -> TestBackend.texts(list).contains("08:30"));
        tap(list, R.id.tv_add_clock);
        add = TestBackend.next();
        tap(add, R.id.ll_clock);
        pickTime(20, 15);
        tap(add, R.id.w_7);
        tap(add, R.id.login_login);
        assertEquals(Arrays.asList("true", "1", "[true, false, false, false, false, false, false]", "20", "15", "0"),
                last("setAlarmReminderInfo"));
        TestBackend.waitFor(add::isFinishing);
        resume(list);
        TestBackend.waitFor(() -> TestBackend.texts(list).contains("20:15"));
        // The list shows the newest alarm first. From the third text onward come the 20:15 row,
        // then the 08:30 row, then the add button.
        assertEquals(Arrays.asList("下午", "20:15", "周日", "删除", "上午", "08:30", "周一", "周三", "删除", "+ 添加提醒"),
                TestBackend.texts(list).subList(2, 12));

        // edit the first alarm (second row): same band slot, new days
        ViewGroup rows = list.findViewById(R.id.alarm_lin);
        // Child 2 of the rows container is the 08:30 alarm. Editing it keeps slot 0 and adds w_5,
        // which sets flag 5.
        tap(rows.getChildAt(2), R.id.content);
        add = TestBackend.next();
        tap(add, R.id.w_5);
        tap(add, R.id.login_login);
        assertEquals(Arrays.asList("true", "0", "[false, true, false, true, false, true, false]", "8", "30", "0"),
                last("setAlarmReminderInfo"));
        TestBackend.waitFor(add::isFinishing);
        resume(list);
        TestBackend.waitFor(() -> TestBackend.texts(list).contains("周五"));

        // Switching off child 0, the 20:15 alarm, sends false for its slot 1. Deleting the 08:30
        // alarm sends false for slot 0.
        tap(rows.getChildAt(0), R.id.switch_heart_rate1);
        assertEquals(Arrays.asList("false", "1"), last("setAlarmReminderInfo").subList(0, 2));
        tap(rows.getChildAt(2), R.id.alarm_del);
        assertEquals(Arrays.asList("false", "0"), last("setAlarmReminderInfo").subList(0, 2));
        TestBackend.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(TestBackend.texts(list).contains("08:30"));
        // The server is left with only the 20:15 alarm, and it is closed.
        TestBackend.waitFor(() -> {
            List<AlarmListBean.ResultData> left = alarms();
            return left.size() == 1 && "20:15".equals(left.get(0).getTime()) && !left.get(0).isOpen();
        });
    }

    @Test
    public void aSixthAlarmIsRefused() {
        for (int i = 0; i < 5; i++) {
            // Builds 05:00 through 09:00, five alarms saved straight to the server.
            String time = "0" + (i + 5) + ":00";
            TestBackend.<BaseBean>await(x -> DataManager.saveAlarm("0", time, "1", TestBackend.ALIVE, x));
        }
        BaseBean sixth = TestBackend.await(x -> DataManager.saveAlarm("0", "10:00", "1", TestBackend.ALIVE, x));
        // The server refuses a sixth alarm, so resultStatus is false.
        assertFalse(sixth.resultStatus);

        AlarmClockActivity list = openSettingsPage(R.id.ll_clock);
        TestBackend.waitFor(() -> TestBackend.texts(list).contains("05:00"));
        tap(list, R.id.tv_add_clock);
        // With five alarms listed, the add button only shows the five-at-most toast and starts
        // nothing.
        assertEquals("最多设置5个提醒", ShadowToast.getTextOfLatestToast());
        assertNull(TestBackend.nextStarted());

        tap(((ViewGroup) list.findViewById(R.id.alarm_lin)).getChildAt(0), R.id.alarm_del);
        TestBackend.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        tap(list, R.id.tv_add_clock);
        AddAlarmClockActivity add = TestBackend.next();
        // After one delete, the editor receives the remaining count, 4, through
        // HAVE_ALARM_NUM_KEY.
        assertEquals(4, add.getIntent().getIntExtra(AddAlarmClockActivity.HAVE_ALARM_NUM_KEY, -1));
        assertEquals(4, alarms().size());
    }

    @Test
    public void alarmRowsKeepTheirBandSlotAfterADeleteAndAFailedSwitchFlipsBack() {
        for (String time : new String[]{"05:00", "06:00", "07:00"}) {
            TestBackend.<BaseBean>await(x -> DataManager.saveAlarm("0", time, "1", TestBackend.ALIVE, x));
        }
        AlarmClockActivity list = openSettingsPage(R.id.ll_clock);
        ViewGroup rows = list.findViewById(R.id.alarm_lin);
        TestBackend.waitFor(() -> TestBackend.texts(list).contains("05:00"));
        // newest first: 07:00 in slot 2, 06:00 in slot 1, 05:00 in slot 0
        tap(rows.getChildAt(2), R.id.alarm_del);
        assertEquals(Arrays.asList("false", "1"), last("setAlarmReminderInfo").subList(0, 2));
        TestBackend.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the delete, 07:00 still sends slot 2 and 05:00, now at child 2, sends slot 0, so
        // each slot stays with its alarm rather than its row position.
        tap(rows.getChildAt(0), R.id.switch_heart_rate1);
        assertEquals(Arrays.asList("false", "2"), last("setAlarmReminderInfo").subList(0, 2));
        tap(rows.getChildAt(2), R.id.switch_heart_rate1);
        assertEquals(Arrays.asList("false", "0"), last("setAlarmReminderInfo").subList(0, 2));

        SwitchButton first = rows.getChildAt(0).findViewById(R.id.switch_heart_rate1);
        // Posted work runs before the server goes down, so only this click's request fails. The
        // switch then returns to off alongside the failure toast.
        TestBackend.settle();
        TestBackend.down();
        try {
            first.performClick();
            TestBackend.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("设置失败"));
            assertFalse(first.isChecked());
        } finally {
            TestBackend.up();
        }
    }

    // ---- helpers

    private DeviceSettingActivity openSettings() {
        // Waits for the camera-mode command that the screen sends when it opens, which marks it as
        // ready.
        tap(main, R.id.img_setting);
        DeviceSettingActivity s = TestBackend.next();
        TestBackend.waitFor(() -> last("setCameraModeStatus") != null);
        return s;
    }

    private <T extends Activity> T openSettingsPage(int item) {
        // The page type is inferred from the caller's variable, so a wrong item id fails with a
        // cast error.
        tap(openSettings(), item);
        return TestBackend.next();
    }

    /** A tap, then what it posted runs (ButterKnife takes one tap per main-looper turn). */
    private static void tap(Object screen, int id) {
        // Accepts an activity, searched from its window's decor view, or a view such as a list
        // row, searched from itself.
        View root = screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView() : (View) screen;
        root.findViewById(id).performClick();
        // Idling the main looper lets the next tap register, and it also runs what this tap
        // posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen comes back to the front (the one it opened has finished). */
    private static void resume(Activity a) {
        // Only onResume is called on the instrumentation; no other lifecycle step runs.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        TestBackend.settle();
    }

    private static void save(String key, String value) {
        // Saves a single setting key on the server and waits for the reply.
        TestBackend.<BaseBean>await(x -> DataManager.saveDeviceSetting(Collections.singletonMap(key, value), TestBackend.ALIVE, x));
    }

    private static DeviceSettingBean.ResultData settings() {
        DeviceSettingBean b = TestBackend.await(x -> DataManager.getDeviceSetting(TestBackend.ALIVE, x));
        return b.resultData;
    }

    private static List<AlarmListBean.ResultData> alarms() {
        AlarmListBean b = TestBackend.await(x -> DataManager.getAlarmList(TestBackend.ALIVE, x));
        return b.resultData;
    }

    /** The arguments of the last command of that name the band received, null if none. */
    private static List<String> last(String name) {
        // The loop keeps overwriting found, so the latest matching command wins. A command sent
        // with no arguments gives an empty list.
        List<String> found = null;
        for (SimulatedBand.Command c : SimulatedBand.commands) {
            if (c.name.equals(name)) {
                found = c.args;
            }
        }
        return found;
    }

    private static boolean checked(Activity a, int... ids) {
        for (int id : ids) {
            // Every id must be a CompoundButton; the first unchecked one returns false, and an
            // empty id list gives true.
            if (!((android.widget.CompoundButton) a.findViewById(id)).isChecked()) {
                return false;
            }
        }
        return true;
    }

    private static List<String> texts(Dialog d) {
        return TestBackend.texts(d.getWindow().getDecorView());
    }

    /**
     * Clicks the first view whose text matches, then settles so the dialog's posted work runs. A
     * missing text throws a NullPointerException.
     */
    private static void click(Dialog d, String text) {
        find(d.getWindow().getDecorView(), text).performClick();
        TestBackend.settle();
    }

    private static View find(View v, String text) {
        // contentEquals compares the text by characters, so a styled CharSequence with the same
        // characters still matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            // The search is depth-first in child order and returns the first match.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Sets the hour and minute wheels of the time picker and confirms. */
    private static void pickTime(int hour, int minute) {
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(picker.getWindow().getDecorView(), wheels);
        // The first wheel found is taken as hour and the second as minute, in the order wheels()
        // collects them.
        wheels.get(0).setValue(hour);
        wheels.get(1).setValue(minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.settle();
    }

    private static void wheels(View v, List<NumberPicker> out) {
        // A NumberPicker is collected without searching inside it, so its own child views are
        // never added.
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                wheels(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static void pickInterval(Activity edit, String text) {
        // Opens the interval dialog and clicks the option whose text matches, such as 1.5小时.
        tap(edit, R.id.ll_jiange);
        click(ShadowDialog.getLatestDialog(), text);
    }
}
