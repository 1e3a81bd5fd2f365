/*
 * Runs the account jobs behind the my tab end to end against the shared test backend: changing
 * password and phone, editing profile and avatar, logging out and real-name verification, plus
 * each screen's input checks and the server's refusals. Every test starts from a cleared store and
 * a freshly registered, logged-in phone. startOnMyTab keeps the my tab's fragment view in the
 * field my, so later steps can read it after other screens change things. Results are checked
 * through toasts, the screens left behind, and the server's copy read back through DataManager or
 * by logging in again. The helpers at the end find and tap views by id or exact text and feed
 * picker results back by hand.
 */
package com.syrora.kangtaicloud.ui.my;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.TestBackend;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.LoginBean;
import com.syrora.kangtaicloud.ui.baogao.CKBGActivity;
import com.syrora.kangtaicloud.ui.login.ChangePhoneActivity;
import com.syrora.kangtaicloud.ui.login.ChangePwdActivity;
import com.syrora.kangtaicloud.ui.main.MainActivity;
import com.zzwxjc.common.baserx.RxBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static com.syrora.kangtaicloud.TestBackend.ALIVE;
import static com.syrora.kangtaicloud.TestBackend.await;
import static com.syrora.kangtaicloud.TestBackend.newPhone;
import static com.syrora.kangtaicloud.TestBackend.server;
import static com.syrora.kangtaicloud.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "my" tab's account jobs from the app's start: settings, passwords, phone, profile, logout, real name. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    /**
     * The test user's phone; the phone-change test updates it so login() keeps using the current
     * one.
     */
    private String phone;
    /**
     * Root view of the MyFragment, set by startOnMyTab; null until then or if no such fragment is
     * found.
     */
    private View my;

    @Before
    public void loggedIn() {
        server.port();
        // Clears any stored user before a new phone registers and logs in with pass123, which
        // login() tries again later.
        DataManager.clearUserData();
        phone = newPhone();
        TestBackend.loginNewUser(phone, "pass123");
    }

    /** The app from its start, on its "my" tab. */
    private void startOnMyTab() {
        MainActivity main = TestBackend.startApp();
        RxBus.getInstance().post("SWITCH_MAIN_PAGE", 3);
        TestBackend.settle();
        // The main activity holds several fragments; the view kept is the last MyFragment found.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                my = f.getView();
            }
        }
    }

    @Test
    public void changePasswordFromTheSettings() {
        MySettingActivity setting = openSetting();
        click(setting, R.id.my_change_pwd);
        ChangePwdActivity change = TestBackend.next();
        type(change, R.id.input_pwd, "next123");
        type(change, R.id.check_pwd, "next123");
        click(change, R.id.forgot_next);
        waitFor(change::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Logging in again shows the server changed the password: the old one fails and the new
        // one works.
        assertFalse(login("pass123").resultStatus);
        assertTrue(login("next123").resultStatus);
    }

    @Test
    public void changePhoneWithTheOldThenTheNewPhonesCode() {
        MySettingActivity setting = openSetting();
        click(setting, R.id.change_phone);
        ChangePhoneActivity change = TestBackend.next();
        assertEquals(phone, text(change, R.id.old_phone));
        click(change, R.id.send_code);
        // Sending the code is asynchronous; the test reads the code the server issued for that
        // phone.
        waitFor(() -> server.lastCode(phone) != null);
        type(change, R.id.old_code, server.lastCode(phone));
        click(change, R.id.change_next);
        // A correct old-phone code reveals the new-phone step.
        waitFor(() -> change.findViewById(R.id.new_phone_layout).getVisibility() == View.VISIBLE);
        String newPhone = newPhone();
        type(change, R.id.new_phone, newPhone);
        click(change, R.id.new_send_code);
        waitFor(() -> server.lastCode(newPhone) != null);
        type(change, R.id.new_code, server.lastCode(newPhone));
        click(change, R.id.change_ok);
        waitFor(change::isFinishing);
        assertEquals(newPhone, DataManager.getUserPhone());
        // The settings screen refreshes on its own, so it is polled for the new phone.
        waitFor(() -> newPhone.equals(text(setting, R.id.my_phone)));
        // login() uses this field, so the new phone must log in with the unchanged password.
        phone = newPhone;
        assertTrue(login("pass123").resultStatus);
    }

    @Test
    public void editTheProfileWithANewAvatarAndSeeItInTheSettings() throws Exception {
        MySettingActivity setting = openSetting();
        waitFor(() -> phone.equals(text(setting, R.id.my_phone)));
        assertEquals("康泰用户" + phone.substring(7), text(setting, R.id.my_name));
        // A new user has no age or height yet, so the info line is empty.
        assertEquals("", text(setting, R.id.my_info));
        click(setting, R.id.all_info);
        MySettingActivity2 edit = TestBackend.next();
        type(edit, R.id.my_nikename, "小王");
        type(edit, R.id.my_age, "36");
        type(edit, R.id.my_height, "172");
        click(edit, R.id.my_sex_lin);
        // The sex choice is a dialog whose options are plain texts.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "女");

        byte[] picture = ("avatar of " + phone).getBytes();
        pickAvatar(edit, R.id.my_avatar_lin, picture);
        // Saving waits for the upload, shown by a non-empty newIconUrl on the edit page.
        waitFor(() -> !edit.newIconUrl.isEmpty());

        click(edit, R.id.m_right_text);
        waitFor(edit::isFinishing);
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> "小王".equals(text(setting, R.id.my_name)));
        // Settings, the my tab and the server must all show the new profile, and the avatar URL
        // must serve the bytes that were picked.
        assertEquals("年龄：36        身高：172cm", text(setting, R.id.my_info));
        assertEquals("小王", ((TextView) my.findViewById(R.id.my_username)).getText().toString());
        LoginBean saved = await(s -> DataManager.getUserBean(ALIVE, s));
        assertEquals("女", saved.resultData.getSex());
        assertEquals(new String(picture), new String(readUrl(saved.resultData.getAvatar())));
    }

    @Test
    public void theAvatarTappedInTheSettingsIsReplaced() throws Exception {
        MySettingActivity setting = openSetting();
        byte[] picture = ("new avatar of " + phone).getBytes();
        pickAvatar(setting, R.id.my_avatar, picture);
        // Tapping the avatar in settings uploads and saves without a save button, ending with a
        // toast.
        waitFor(() -> "上传成功".equals(toast()));
        LoginBean saved = await(s -> DataManager.getUserBean(ALIVE, s));
        assertEquals(new String(picture), new String(readUrl(saved.resultData.getAvatar())));
    }

    @Test
    public void logoutClearsTheUserAndTheMyTab() {
        MySettingActivity setting = openSetting();
        click(setting, R.id.out_login);
        // Confirming the logout dialog finishes settings, drops the stored user and resets the my
        // tab to its login prompt.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        TestBackend.settle();
        assertTrue(setting.isFinishing());
        assertNull(DataManager.getUserData());
        assertEquals("请登录", ((TextView) my.findViewById(R.id.my_username)).getText().toString());
        my.findViewById(R.id.login_layout).performClick();
        // With no user, the same login layout opens LoginActivity instead of settings.
        assertTrue(TestBackend.next() instanceof com.syrora.kangtaicloud.ui.login.LoginActivity);
    }

    @Test
    public void realNameVerificationThenTheReportsOpen() {
        startOnMyTab();
        my.findViewById(R.id.cktjbg).performClick();
        // An unverified user's report entry toasts a prompt and opens the real-name page.
        assertEquals("请先进行实名", ShadowToast.getTextOfLatestToast());
        SMRZActivity smrz = TestBackend.next();
        type(smrz, R.id.sm_username, "王小明");
        type(smrz, R.id.sm_idcard, "11010519900307123X");
        type(smrz, R.id.sm_address, "幸福路1号");
        click(smrz, R.id.select_ss);
        // The region dialog's positive button accepts its initially shown choice, which is the
        // region asserted below.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestBackend.settle();
        assertEquals("北京市北京市东城区", text(smrz, R.id.select_ss));
        click(smrz, R.id.smrz_btn);
        waitFor(smrz::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The submit marks the stored user verified, after which the report entry opens the
        // reports.
        assertTrue(DataManager.getUserData().resultData.isVerified());
        my.findViewById(R.id.cktjbg).performClick();
        assertTrue(TestBackend.next() instanceof CKBGActivity);
    }

    // the screens' checks and the server's refusals

    @Test
    public void passwordAndPhoneChangesRefuseBadInput() {
        String taken = newPhone();
        // A second user holding another phone, used below as a taken phone.
        TestBackend.loginNewUser(taken, "pass123");
        // Stores the test's own user again by logging in with the phone field, so the screens act
        // for it and not for the second user.
        DataManager.saveUserData(login("pass123"));
        // Screens are opened straight by intent here, not through the my tab.
        ChangePwdActivity pwd = TestBackend.open(new Intent(RuntimeEnvironment.getApplication(), ChangePwdActivity.class));
        click(pwd, R.id.forgot_next);
        // Local checks come first, empty then mismatch; the length rule comes back from the
        // server, so it is polled and the page must stay open.
        assertEquals("内容不能为空", toast());
        type(pwd, R.id.input_pwd, "abc");
        type(pwd, R.id.check_pwd, "abd");
        click(pwd, R.id.forgot_next);
        assertEquals("两次输入不一致", toast());
        type(pwd, R.id.check_pwd, "abc");
        click(pwd, R.id.forgot_next);
        waitFor(() -> "密码不能少于6位".equals(toast()));
        assertFalse(pwd.isFinishing());

        ChangePhoneActivity change = TestBackend.open(new Intent(RuntimeEnvironment.getApplication(), ChangePhoneActivity.class));
        click(change, R.id.change_next);
        assertEquals("请输入验证码", toast());
        click(change, R.id.send_code);
        waitFor(() -> "验证码已发送".equals(toast()));
        // Chooses a code certain to differ from the one issued: 000000, unless that is the real
        // code, then 111111.
        type(change, R.id.old_code, server.lastCode(phone).equals("000000") ? "111111" : "000000");
        click(change, R.id.change_next);
        waitFor(() -> "验证码错误".equals(toast()));
        // A wrong code keeps the new-phone step hidden.
        assertEquals(View.GONE, change.findViewById(R.id.new_phone_layout).getVisibility());
        type(change, R.id.old_code, server.lastCode(phone));
        click(change, R.id.change_next);
        waitFor(() -> change.findViewById(R.id.new_phone_layout).getVisibility() == View.VISIBLE);
        click(change, R.id.change_ok);
        // Confirming with no new phone is refused on the screen.
        assertEquals("请输入正确的手机号", toast());
        type(change, R.id.new_phone, taken);
        click(change, R.id.new_send_code);
        waitFor(() -> "验证码已发送".equals(toast()));
        type(change, R.id.new_code, server.lastCode(taken));
        click(change, R.id.change_ok);
        // The server refuses a phone already registered, and the stored phone stays the test's
        // own.
        waitFor(() -> "该手机号已注册".equals(toast()));
        assertEquals(phone, DataManager.getUserPhone());
    }

    @Test
    public void profileAndRealNameRefuseMissingFields() throws Exception {
        MySettingActivity2 edit = TestBackend.open(new Intent(RuntimeEnvironment.getApplication(), MySettingActivity2.class));
        type(edit, R.id.my_nikename, "");
        click(edit, R.id.m_right_text);
        // The profile screen refuses a missing nickname, then sex, then avatar, one toast at a
        // time.
        assertEquals("昵称不能为空", toast());
        type(edit, R.id.my_nikename, "小李");
        type(edit, R.id.my_age, "30");
        type(edit, R.id.my_height, "180");
        click(edit, R.id.m_right_text);
        assertEquals("请选择性别", toast());
        click(edit, R.id.my_sex_lin);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "男");
        click(edit, R.id.m_right_text);
        assertEquals("请上传头像", toast());

        SMRZActivity smrz = TestBackend.open(new Intent(RuntimeEnvironment.getApplication(), SMRZActivity.class));
        click(smrz, R.id.smrz_btn);
        // Name, id number and region are checked on the screen; the id format is left to the
        // server, which refuses 12345.
        assertEquals("请输入真实姓名", toast());
        type(smrz, R.id.sm_username, "李四");
        click(smrz, R.id.smrz_btn);
        assertEquals("请输入身份证号", toast());
        type(smrz, R.id.sm_idcard, "12345");
        type(smrz, R.id.sm_address, "人民路2号");
        click(smrz, R.id.smrz_btn);
        assertEquals("请选择所在地区", toast());
        click(smrz, R.id.select_ss);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestBackend.settle();
        click(smrz, R.id.smrz_btn);
        waitFor(() -> "身份证号格式错误".equals(toast()));
        // The refusal leaves the user unverified.
        assertFalse(DataManager.getUserData().resultData.isVerified());

        // the user was logged out meanwhile: saving asks for a login
        DataManager.clearUserData();
        pickAvatar(edit, R.id.my_avatar_lin, "avatar".getBytes());
        // The upload still completes with no stored user; the login request comes at save time.
        waitFor(() -> !edit.newIconUrl.isEmpty());
        click(edit, R.id.m_right_text);
        assertEquals("请先登录", toast());
        assertTrue(TestBackend.next() instanceof com.syrora.kangtaicloud.ui.login.LoginActivity);
    }

    // helpers

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private MySettingActivity openSetting() {
        startOnMyTab();
        my.findViewById(R.id.login_layout).performClick();
        return TestBackend.next();
    }

    private LoginBean login(String pwd) {
        // Logs the current phone in on the server, passing an empty second argument.
        return await(s -> DataManager.toLogin(phone, "", pwd, ALIVE, s));
    }

    /** Picks this picture from the album through the avatar popup that tapping the view opens. */
    private static void pickAvatar(Activity screen, int id, byte[] picture) throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // Writes the picture as me.jpg, replacing any earlier one, so the album holds a file with
        // these exact bytes.
        Files.write(new File(pictures, "me.jpg").toPath(), picture);
        click(screen, id);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册中选择");
        // The album choice starts the picker with startActivity, so its intent is taken from the
        // application's record and opened as an activity.
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity picker = TestBackend.open(pick);
        GridView grid = findGrid(picker.getWindow().getDecorView());
        // Clicks position 0 with no item view, then feeds whatever result the picker set back to
        // the screen; callers wait for the upload themselves.
        grid.performItemClick(null, 0, 0);
        shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static byte[] readUrl(String url) throws Exception {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    private static GridView findGrid(View v) {
        // Depth-first search returning the first GridView in tree order, or null when there is
        // none.
        if (v instanceof GridView) {
            return (GridView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            GridView g = findGrid(((ViewGroup) v).getChildAt(i));
            if (g != null) {
                return g;
            }
        }
        return null;
    }

    private static boolean clickText(View v, String text) {
        // Only a visible TextView whose whole text equals the wanted one is clicked, the view
        // itself rather than a clickable parent; visibility is checked on that view alone.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.getVisibility() == View.VISIBLE) {
            v.performClick();
            TestBackend.settle();
            return true;
        }
        // Returns true as soon as a child branch clicked, so only the first match in tree order is
        // tapped; false means nothing matched and nothing was clicked.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (clickText(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the text without settling; the click that follows does that.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        // Settles after each click so work it started runs before the next step.
        a.findViewById(id).performClick();
        TestBackend.settle();
    }

    private static String text(Activity a, int id) {
        // Untrimmed, so comparisons must match the displayed spacing exactly, as the info line's
        // does.
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
