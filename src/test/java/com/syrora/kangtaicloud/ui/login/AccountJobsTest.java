/*
 * Walks the account screens, reached from the launcher tabs or opened directly. They cover
 * registering with an SMS code, logging in by password or by code, binding a phone after a
 * third-party sign-in, and resetting a forgotten password. Codes are read back with
 * server.lastCode(phone), and each new account uses a fresh number from newPhone(). Input goes
 * through the type and click helpers, and click calls TestBackend.settle() after each tap. Checks
 * made on the screen are asserted straight away, while server answers are awaited with waitFor.
 * Every test begins with no stored user.
 */
package com.syrora.kangtaicloud.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.TestBackend;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.ui.main.MainActivity;
import com.syrora.kangtaicloud.ui.my.MyFragment;
import com.zzwxjc.common.baserx.RxBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.syrora.kangtaicloud.TestBackend.newPhone;
import static com.syrora.kangtaicloud.TestBackend.server;
import static com.syrora.kangtaicloud.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The account jobs from the app's start: register, login, WeChat bind, forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Clears any stored user so each test starts logged out.
     */
    @Before
    public void loggedOut() {
        server.port();
        DataManager.clearUserData();
    }

    @Test
    public void registerFromTheLoginScreenThenLogIn() {
        LoginActivity login = openLogin();
        // Waits for the agreement row to be shown before tapping its link.
        waitFor(() -> login.findViewById(R.id.login_xieyi_layout).getVisibility() == View.VISIBLE);
        click(login, R.id.login_agreement);
        Activity agreement = TestBackend.next();
        assertEquals("用户协议", text(agreement, R.id.m_title));
        assertTrue(text(agreement, R.id.info_content).startsWith("欢迎使用康泰云端。注册即表示您同意遵守本用户协议"));
        // Closing the agreement returns to the same LoginActivity, which is reused for the login
        // at the end.
        click(agreement, R.id.m_back);
        click(login, R.id.to_register);
        RegisterActivity reg = TestBackend.next();
        String phone = newPhone();
        type(reg, R.id.reg_phone, phone);
        // A successful send stores a code on the server and shows its toast; after settling, the
        // send button shows a countdown.
        click(reg, R.id.send_code);
        waitFor(() -> server.lastCode(phone) != null && "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        TestBackend.settle();
        assertTrue(text(reg, R.id.send_code).endsWith("秒后重新发送"));
        type(reg, R.id.reg_code, server.lastCode(phone));
        type(reg, R.id.reg_pwd, "pass123");
        type(reg, R.id.re_reg_pwd, "pass123");
        // Registering swaps reg_layout for success_layout; reg_to_use then finishes
        // RegisterActivity, back to the waiting login screen.
        click(reg, R.id.reg_reg);
        waitFor(() -> reg.findViewById(R.id.success_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, reg.findViewById(R.id.reg_layout).getVisibility());
        click(reg, R.id.reg_to_use);
        assertTrue(reg.isFinishing());

        logIn(login, phone, "pass123");
        // the tab's own refresh answers after the login; the stored user ends as the logged-in one
        waitFor(() -> DataManager.getUserData() != null && phone.equals(DataManager.getUserData().resultData.getPhone()));
    }

    @Test
    public void loginFromTheMyTabShowsTheUserThere() {
        String phone = newPhone();
        // Creates the account through the backend and then clears the stored user, so the app
        // starts logged out while the password is known.
        TestBackend.loginNewUser(phone, "pass123");
        DataManager.clearUserData();
        MainActivity main = TestBackend.startApp();
        View my = myTab(main);
        // The logged-out My tab shows the login prompt as the name; tapping its login area toasts
        // and opens LoginActivity.
        assertEquals("请登录", ((TextView) my.findViewById(R.id.my_username)).getText().toString());
        my.findViewById(R.id.login_layout).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        LoginActivity login = TestBackend.next();

        logIn(login, phone, "pass123");
        // the tab's own refresh answers after the login; the stored user ends as the logged-in one
        waitFor(() -> DataManager.getUserData() != null && phone.equals(DataManager.getUserData().resultData.getPhone()));
        // The expected name is a fixed prefix plus phone.substring(7); for an eleven-digit number
        // that is its last four digits, so a phone ending 5678 shows the prefix followed by 5678.
        String name = "康泰用户" + phone.substring(7);
        waitFor(() -> name.equals(((TextView) my.findViewById(R.id.my_username)).getText().toString()));
    }

    @Test
    public void weChatSignInEndsInAToastAndTheBindScreenLogsInWithTheOpenId() {
        LoginActivity login = openLogin();
        // In tests the third-party sign-in fails, leaving only the failure toast and no stored
        // user.
        click(login, R.id.login_wx);
        assertEquals("微信登录失败", ShadowToast.getTextOfLatestToast());
        assertNull(DataManager.getUserData());

        // RouteUtil.wxBindPhone is called directly with a unique open id, and the bind screen it
        // opens is taken with next().
        com.syrora.kangtaicloud.app.RouteUtil.wxBindPhone("wx-open-" + newPhone());
        BindPhoneActivity bind = TestBackend.next();
        String phone = newPhone();
        type(bind, R.id.bind_phone, phone);
        click(bind, R.id.send_code);
        waitFor(() -> server.lastCode(phone) != null);
        type(bind, R.id.bind_code, server.lastCode(phone));
        // Binding an open id to a phone with no account still ends logged in, with that phone
        // stored.
        click(bind, R.id.bind_ok);
        waitFor(bind::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(phone, DataManager.getUserPhone());
    }

    @Test
    public void forgottenPasswordIsResetAndOnlyTheNewOneLogsIn() {
        String phone = newPhone();
        // The account starts with old1234 so the reset can be shown to replace it.
        TestBackend.loginNewUser(phone, "old1234");
        DataManager.clearUserData();
        LoginActivity login = openLogin();
        click(login, R.id.to_forgot);
        ForgotPwdActivity forgot = TestBackend.next();
        type(forgot, R.id.forgot_phone, phone);
        click(forgot, R.id.send_code);
        waitFor(() -> server.lastCode(phone) != null);
        type(forgot, R.id.forgot_code, server.lastCode(phone));
        click(forgot, R.id.forgot_next);
        waitFor(() -> forgot.findViewById(R.id.new_pwd_layout).getVisibility() == View.VISIBLE);
        type(forgot, R.id.pwd_1, "new1234");
        // The mismatch toast is asserted right after click, without waitFor, so the screen must
        // refuse unequal entries itself.
        type(forgot, R.id.pwd_2, "new4321");
        click(forgot, R.id.forgot_ok);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(forgot, R.id.pwd_2, "new1234");
        click(forgot, R.id.forgot_ok);
        waitFor(forgot::isFinishing);

        // After the reset, the old password is refused and only new1234 logs in.
        type(login, R.id.login_phone, phone);
        type(login, R.id.login_pwd, "old1234");
        click(login, R.id.login_login);
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        logIn(login, phone, "new1234");
    }

    // the screens' checks and the server's refusals

    @Test
    public void codeLoginAndTheLoginScreensChecks() {
        String phone = newPhone();
        TestBackend.loginNewUser(phone, "pass123");
        DataManager.clearUserData();
        // Opened straight from makeIntent rather than from the tabs.
        LoginActivity login = TestBackend.open(LoginActivity.makeIntent());
        // A seven-digit number fails the phone check; with a valid phone and an empty password,
        // the password check fires next.
        type(login, R.id.login_phone, "1391234");
        click(login, R.id.login_login);
        assertEquals("请输入正确的手机号", toast());
        type(login, R.id.login_phone, phone);
        click(login, R.id.login_login);
        assertEquals("请输入密码", toast());

        // login_switch changes to code login and shows login_code_layout; an empty code is then
        // refused.
        click(login, R.id.login_switch);
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_code_layout).getVisibility());
        click(login, R.id.login_login);
        assertEquals("请输入验证码", toast());
        click(login, R.id.send_code);
        waitFor(() -> text(login, R.id.send_code).endsWith("秒后重新发送"));
        String code = server.lastCode(phone);
        // Picks a code certain to be wrong: 111111 if the server's code is 000000, otherwise
        // 000000.
        type(login, R.id.login_code, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.login_login);
        waitFor(() -> "验证码错误".equals(toast()));
        // A wrong code stores no user, while the real code then finishes the screen logged in.
        assertNull(DataManager.getUserData());
        type(login, R.id.login_code, code);
        click(login, R.id.login_login);
        waitFor(login::isFinishing);
        assertEquals(phone, DataManager.getUserPhone());
    }

    @Test
    public void registerRefusesABadPhoneAWrongCodeAndUnequalPasswords() {
        RegisterActivity reg = TestBackend.open(new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class));
        click(reg, R.id.send_code);
        assertEquals("请输入正确的手机号", toast());
        // This number passes the screen's own check, yet the send is refused with a format toast;
        // the unchanged button label shows no countdown began.
        type(reg, R.id.reg_phone, "21234567890");
        click(reg, R.id.send_code);
        waitFor(() -> "手机号格式错误".equals(toast()));
        assertEquals("获取验证码", text(reg, R.id.send_code));

        String phone = newPhone();
        type(reg, R.id.reg_phone, phone);
        click(reg, R.id.send_code);
        waitFor(() -> server.lastCode(phone) != null);
        // A wrong code chosen as in the code-login test. The unequal passwords are refused first,
        // and after they match the wrong code is refused, leaving the form shown.
        type(reg, R.id.reg_code, server.lastCode(phone).equals("000000") ? "111111" : "000000");
        type(reg, R.id.reg_pwd, "pass123");
        type(reg, R.id.re_reg_pwd, "pass124");
        click(reg, R.id.reg_reg);
        assertEquals("两次输入的密码不一致", toast());
        type(reg, R.id.re_reg_pwd, "pass123");
        click(reg, R.id.reg_reg);
        waitFor(() -> "验证码错误".equals(toast()));
        assertEquals(View.VISIBLE, reg.findViewById(R.id.reg_layout).getVisibility());
    }

    @Test
    public void forgotPasswordRefusesBadPhonesWrongCodesAndEmptyPasswords() {
        String phone = newPhone();
        TestBackend.loginNewUser(phone, "old1234");
        DataManager.clearUserData();
        ForgotPwdActivity forgot = TestBackend.open(new Intent(RuntimeEnvironment.getApplication(), ForgotPwdActivity.class));
        // An empty phone, then a three-digit one, are refused with distinct toasts.
        click(forgot, R.id.send_code);
        assertEquals("请输入手机号", toast());
        type(forgot, R.id.forgot_phone, "139");
        click(forgot, R.id.send_code);
        assertEquals("手机号格式不正确", toast());
        // A fresh number that was never registered still gets a code, but the next step refuses it
        // as unregistered.
        String stranger = newPhone();
        type(forgot, R.id.forgot_phone, stranger);
        click(forgot, R.id.send_code);
        waitFor(() -> server.lastCode(stranger) != null);
        type(forgot, R.id.forgot_code, server.lastCode(stranger));
        click(forgot, R.id.forgot_next);
        waitFor(() -> "该手机号未注册".equals(toast()));

        type(forgot, R.id.forgot_phone, phone);
        click(forgot, R.id.send_code);
        waitFor(() -> "验证码已发送".equals(toast()));
        type(forgot, R.id.forgot_code, server.lastCode(phone).equals("000000") ? "111111" : "000000");
        click(forgot, R.id.forgot_next);
        waitFor(() -> "验证码错误".equals(toast()));
        // A wrong code keeps the new-password form hidden; the real code then shows it.
        assertEquals(View.GONE, forgot.findViewById(R.id.new_pwd_layout).getVisibility());
        type(forgot, R.id.forgot_code, server.lastCode(phone));
        click(forgot, R.id.forgot_next);
        waitFor(() -> forgot.findViewById(R.id.new_pwd_layout).getVisibility() == View.VISIBLE);
        // With both password fields empty, the refusal is the missing-password toast.
        click(forgot, R.id.forgot_ok);
        assertEquals("请输入密码", toast());
    }

    @Test
    public void bindingRefusesAWrongCodeAndBindsAnExistingAccount() {
        String phone = newPhone();
        // The id of the existing account, compared with the stored user after binding.
        int userId = TestBackend.loginNewUser(phone, "pass123").resultData.getUserId();
        DataManager.clearUserData();
        BindPhoneActivity bind = TestBackend.open(new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class)
                .putExtra(BindPhoneActivity.BIND_PHONE_OPEN_ID_KEY, "wx-" + phone));
        // An empty phone is refused first, then a valid phone with no code.
        click(bind, R.id.bind_ok);
        assertEquals("请输入正确的手机号", toast());
        type(bind, R.id.bind_phone, phone);
        click(bind, R.id.bind_ok);
        assertEquals("请输入验证码", toast());
        click(bind, R.id.send_code);
        waitFor(() -> text(bind, R.id.send_code).endsWith("秒后重新发送"));
        type(bind, R.id.bind_code, server.lastCode(phone).equals("000000") ? "111111" : "000000");
        click(bind, R.id.bind_ok);
        // The failed bind stores no user.
        waitFor(() -> "绑定失败，请重试".equals(toast()));
        assertNull(DataManager.getUserData());
        type(bind, R.id.bind_code, server.lastCode(phone));
        click(bind, R.id.bind_ok);
        waitFor(bind::isFinishing);
        // Binding to a registered phone logs in as that existing account rather than a new one.
        assertEquals(userId, DataManager.getUserData().resultData.getUserId());
    }

    // helpers

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * With no user, switching to tab 2 starts LoginActivity, which next() returns.
     */
    private static LoginActivity openLogin() {
        TestBackend.startApp();
        RxBus.getInstance().post("SWITCH_MAIN_PAGE", 2);
        TestBackend.settle();
        return TestBackend.next();
    }

    /**
     * Switches to tab 3 and returns the view of the attached MyFragment, failing the test if none
     * is found.
     */
    private static View myTab(MainActivity main) {
        RxBus.getInstance().post("SWITCH_MAIN_PAGE", 3);
        TestBackend.settle();
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no my tab");
    }

    /**
     * Fills the form, waits for the screen to finish, then checks the success toast.
     */
    private static void logIn(LoginActivity login, String phone, String pwd) {
        type(login, R.id.login_phone, phone);
        type(login, R.id.login_pwd, pwd);
        click(login, R.id.login_login);
        waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Sets the text directly, with no key events.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Settles after the tap so its immediate effects, such as toasts, are in place for the next
     * assertion.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        TestBackend.settle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
