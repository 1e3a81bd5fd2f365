/*
 * Drives the home tab of a freshly started MainActivity against the test server. The header and
 * news list fill from server data, and a posted login event reloads them with the user's step
 * count. A tapped news row opens its detail. The robot button is gated first by login and then by
 * VIP status, and the reports entry is gated by real-name verification. Each test starts with no
 * stored user and finds HomeFragment by its tag "homeFragment". A separate test checks that icons
 * and topic images without a type start nothing.
 */
package com.syrora.kangtaicloud.ui.home;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.TestBackend;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.BaseBean;
import com.syrora.kangtaicloud.data.bean.BuyVipBean;
import com.syrora.kangtaicloud.data.bean.LoginBean;
import com.syrora.kangtaicloud.ui.information.InformationDetailActivity;
import com.syrora.kangtaicloud.ui.login.LoginActivity;
import com.syrora.kangtaicloud.ui.main.MainActivity;
import com.syrora.kangtaicloud.ui.my.SMRZActivity;
import com.syrora.kangtaicloud.ui.my.WebViewActivity;
import com.zzwxjc.common.baserx.RxBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static com.syrora.kangtaicloud.TestBackend.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The home tab from the app's start: server data in the header and list, a login reload, taps, and the gates. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Calls server.port() on the shared backend and clears stored user data, so each test starts
     * logged out whatever earlier tests in the run left behind.
     */
    @Before
    public void noUser() {
        server.port();
        DataManager.clearUserData();
    }

    @Test
    public void homeShowsServerDataReloadsOnLoginAndANewsTapOpensItsDetail() {
        MainActivity main = startApp();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("homeFragment");
        RecyclerView list = home.getView().findViewById(R.id.recyclerView);
        // Waits for the six list items of the default index answer, so the header checks below
        // read server data rather than layout defaults.
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        assertEquals("健康视频", text(home, R.id.icon_2));
        // With no user, the update-time field stays empty; only the logged-in reload gives it the
        // prefix checked further down.
        assertEquals("", text(home, R.id.hh_time));

        // a login reloads the home data with the user's health summary
        loginNewUser(newPhone(), "secret1");
        // Uploads a known step count, 4321, for the new user and awaits the reply, so the summary
        // fetched on reload has a value that can be matched in hh_bs.
        TestBackend.<BaseBean>await(s -> DataManager.uploadRealTimeStep(Collections.singletonMap("stepNumber", "4321"), ALIVE, s));
        // Posting UPDATE_LOGIN_INFO on RxBus is the signal the home tab reloads on. The step
        // upload above must have finished first, or the reload could show an older summary.
        RxBus.getInstance().post("UPDATE_LOGIN_INFO", null);
        waitFor(() -> "4321".equals(text(home, R.id.hh_bs)));
        assertTrue(text(home, R.id.hh_time).startsWith("更新时间："));

        // Position 2 may be off screen, so the list is scrolled and its holder awaited before the
        // row is read.
        list.scrollToPosition(2);
        waitFor(() -> list.findViewHolderForAdapterPosition(2) != null);
        View item = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("静息心率多少算正常", ((TextView) item.findViewById(R.id.it_home_title)).getText().toString());
        item.performClick();
        // next() returns the activity the tap started; its type and then its text show the detail
        // was opened for the tapped article.
        Activity detail = next();
        assertTrue(detail instanceof InformationDetailActivity);
        waitFor(() -> texts(detail).contains("静息心率多少算正常"));
    }

    @Test
    public void theRobotOpensTheAiPageForAVipOnlyAndReportsNeedARealName() {
        MainActivity main = startApp();
        View robot = main.findViewById(R.id.robot);
        // With no user, the robot tap shows the login toast and starts LoginActivity instead of
        // the AI page.
        robot.performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(next() instanceof LoginActivity);

        loginNewUser(newPhone(), "secret1");
        robot.performClick();
        // A new account is not a VIP, so the tap only raises a dialog offering membership;
        // nextStarted() being null confirms no activity was launched.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该功能仅对VIP会员开放，是否开通？"));
        assertNull(TestBackend.nextStarted());

        // reports need a verified real name
        RxBus.getInstance().post("SWITCH_MAIN_PAGE", 3);
        settle();
        main.findViewById(R.id.cktjbg).performClick();
        assertEquals("请先进行实名", ShadowToast.getTextOfLatestToast());
        assertTrue(next() instanceof SMRZActivity);

        // a VIP order paid (only test code marks a payment as paid)
        BuyVipBean order = TestBackend.<BuyVipBean>await(s -> DataManager.buyVip("1", "WX", ALIVE, s));
        assertTrue(TestBackend.server.markPaid(order.resultData.orderNo));
        // Reloads the user from the server and stores it, so the local user reflects the paid
        // order before the robot is tapped again.
        DataManager.saveUserData(TestBackend.<LoginBean>await(s -> DataManager.getUserBean(ALIVE, s)));
        // Back to tab 0 so the robot is on the visible home tab for the final tap.
        RxBus.getInstance().post("SWITCH_MAIN_PAGE", 0);
        settle();
        robot.performClick();
        WebViewActivity ai = next();
        assertEquals("AI自诊", ((TextView) ai.findViewById(R.id.m_title)).getText().toString());
    }

    @Test
    public void anIconOrTopicImageWithNoTypeDoesNothingWhenTapped() {
        // Queues a one-off answer for the next index request: one icon and one topic image, each
        // with a title but no type field, and empty banner and news lists.
        server.answerNext("GET v1/front/index", "{\"resultStatus\":true,\"resultData\":{\"bannerList\":[],"
                + "\"iconList\":[{\"title\":\"无类型\"}],\"newsImageList\":[{\"title\":\"心脏健康\"}],\"newsList\":[]}}");
        MainActivity main = startApp();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("homeFragment");
        // Seeing the queued title on icon_1 shows the queued answer was used rather than the
        // default one.
        waitFor(() -> "无类型".equals(text(home, R.id.icon_1)));
        home.getView().findViewById(R.id.icon_1_l).performClick();
        home.getView().findViewById(R.id.h_img_1).performClick();
        settle();
        // Neither tap started an activity, and the home tab is still the visible one.
        assertNull(TestBackend.nextStarted());
        assertTrue(home.isVisible());
    }

    /**
     * Reads a TextView in the fragment's view by id; the cast fails if the id names another kind
     * of view.
     */
    private static String text(HomeFragment home, int id) {
        return ((TextView) home.getView().findViewById(id)).getText().toString();
    }
}
