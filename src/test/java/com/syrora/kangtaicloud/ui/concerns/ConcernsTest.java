/*
 * Tests adding and removing a followed user. concernList registers the friend and stores one set
 * of readings for them, then logs in a second new user, buys a VIP order, marks it paid and opens
 * the concern list from the my tab once the user data shows VIP. add fills in the phone, requests
 * a code, reads it back from the test server and submits. tap works on an activity or on any view,
 * such as a dialog's decor view.
 */
package com.syrora.kangtaicloud.ui.concerns;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.TestBackend;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.BaseBean;
import com.syrora.kangtaicloud.data.bean.BuyVipBean;
import com.syrora.kangtaicloud.ui.main.MainActivity;
import com.zzwxjc.common.baserx.RxBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Concerns: a VIP member follows the health data of another registered user, who confirms with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class ConcernsTest {

    /**
     * The friend's phone, newly generated for each test.
     */
    private String friend;

    @Before
    public void setUp() {
        TestBackend.server.port();
        DataManager.clearUserData();
        friend = TestBackend.newPhone();
    }

    /** The friend has measured heart rate and oxygen; the user (a paid VIP) opens the concern list from the my tab. */
    private static ConcernListActivity concernList(String friend) {
        TestBackend.loginNewUser(friend, "secret1");
        // Stored while the friend is logged in, so the readings belong to the friend; the second
        // login then switches the session to the follower.
        TestBackend.<BaseBean>await(s -> DataManager.setBluetoothData("72", "98", "", "", TestBackend.ALIVE, s));
        TestBackend.loginNewUser(TestBackend.newPhone(), "secret1");
        BuyVipBean order = TestBackend.await(s -> DataManager.buyVip("1", "ALI", TestBackend.ALIVE, s));
        assertTrue(TestBackend.server.markPaid(order.resultData.orderNo));
        MainActivity main = TestBackend.startApp();
        RxBus.getInstance().post("SWITCH_MAIN_PAGE", 3);
        // Waits until the refreshed user data marks the user as VIP before opening the entry.
        TestBackend.waitFor(() -> DataManager.getUserData().resultData.getIsVip());
        tap(main, "亲情关注");
        return TestBackend.next();
    }

    /** Taps the shown view whose text is exactly this (or the clickable view holding it). */
    private static void tap(Object where, String text) {
        ArrayList<View> found = new ArrayList<>();
        View root = where instanceof Activity ? ((Activity) where).getWindow().getDecorView() : (View) where;
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !(v instanceof TextView) || !text.equals(((TextView) v).getText().toString()));
        View v = found.get(0);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        TestBackend.settle();
    }

    /** Add page: phone, the code sent to it, then add. */
    private static AddConcernActivity add(ConcernListActivity list, String phone) {
        tap(list, "添加");
        AddConcernActivity add = TestBackend.next();
        ((EditText) add.findViewById(R.id.concern_phone)).setText(phone);
        tap(add, "获取验证码");
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.concern_code)).setText(TestBackend.server.lastCode(phone));
        tap(add, "添加");
        return add;
    }

    @Test
    public void aRegisteredUserIsAddedWithItsCodeAndDeleted() {
        ConcernListActivity list = concernList(friend);
        assertTrue(TestBackend.texts(list).contains("暂无数据"));

        AddConcernActivity add = add(list, friend);
        TestBackend.waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // Resuming the list makes it reload and show the new entry.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        TestBackend.settle();
        // The entry shows a name made from a fixed prefix plus the phone from index 7 on, with
        // heart rate 72 and oxygen 98%.
        assertTrue(TestBackend.texts(list).containsAll(Arrays.asList("康泰用户" + friend.substring(7), "72", "98%")));

        // Deleting asks for confirmation in a dialog; afterwards the list is empty again.
        tap(list, "删除");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(TestBackend.texts(list).contains("暂无数据"));
    }

    @Test
    public void anUnknownPhoneIsRefused() {
        ConcernListActivity list = concernList(friend);
        // A fresh phone that was never registered still gets a code but is refused on add, and the
        // page stays open.
        AddConcernActivity add = add(list, TestBackend.newPhone());
        assertEquals("该用户未注册", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        ((EditText) add.findViewById(R.id.concern_phone)).setText("1390000");
        tap(add, "添加");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
    }
}
