/*
 * Launches the app with Robolectric against TestBackend and checks the splash screen's three
 * routes. With no stored user it shows a paged banner whose last page reveals a start image that
 * opens MainActivity. With a stored user it shows a single page and then MainActivity, and with
 * the backend down it builds no banner and opens MainActivity at once. A fourth test posts
 * SWITCH_MAIN_PAGE events on RxBus and uses shown() to find the one visible tab.
 */
package com.syrora.kangtaicloud.ui.start;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.TestBackend;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.ui.health.HealthFragment;
import com.syrora.kangtaicloud.ui.home.HomeFragment;
import com.syrora.kangtaicloud.ui.information.InformationFragment;
import com.syrora.kangtaicloud.ui.main.MainActivity;
import com.syrora.kangtaicloud.ui.my.MyFragment;
import com.zzwxjc.common.baserx.RxBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash's three routes and the main tabs, from the app's launcher. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Before
    public void noUser() {
        TestBackend.server.port();
        // Clearing stored user data before each test makes the splash take its no-user route
        // unless a test logs in first.
        DataManager.clearUserData();
    }

    @Test
    public void withoutAUserTheBannerIsPagedAndItsLastPageOpensTheTabs() {
        Activity splash = TestBackend.launch();
        ViewPager pager = splash.findViewById(R.id.viewpager);
        View startImg = splash.findViewById(R.id.start_img);
        int pages = pager.getAdapter().getCount();
        // At least two banner pages are required, the start image stays hidden before the last
        // page, and banner_lin holds one child per page.
        assertTrue(pages > 1);
        assertEquals(View.GONE, startImg.getVisibility());
        assertEquals(pages, ((android.view.ViewGroup) splash.findViewById(R.id.banner_lin)).getChildCount());

        // Jumping straight to the last page (index pages - 1, e.g. 2 when there are 3) must make
        // the start image visible.
        pager.setCurrentItem(pages - 1);
        assertEquals(View.VISIBLE, startImg.getVisibility());
        startImg.performClick();
        assertTrue(TestBackend.next() instanceof MainActivity);
        // The click both opens MainActivity and finishes the splash.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aStoredUserSeesOneStartImageThenTheTabs() {
        TestBackend.loginNewUser(TestBackend.newPhone(), "secret1");
        Activity splash = TestBackend.launch();
        ViewPager pager = splash.findViewById(R.id.viewpager);
        assertEquals(1, pager.getAdapter().getCount());
        // Right after launch nothing has been started for a stored user, so MainActivity is opened
        // later and is only reached through TestBackend.next().
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertTrue(TestBackend.next() instanceof MainActivity);
    }

    @Test
    public void withTheServerDownTheTabsOpenAtOnce() {
        TestBackend.down();
        try {
            Activity splash = TestBackend.launch();
            // A null adapter shows that no banner was built while the backend is down.
            assertNull(((ViewPager) splash.findViewById(R.id.viewpager)).getAdapter());
            assertTrue(TestBackend.next() instanceof MainActivity);
        } finally {
            // Bringing the backend up in finally keeps a failed assertion from leaving it down for
            // the tests that follow.
            TestBackend.up();
        }
    }

    @Test
    public void theFourTabsSwitchOnSwitchMainPage() {
        MainActivity main = TestBackend.startApp();
        assertTrue(TestBackend.texts(main).containsAll(java.util.Arrays.asList("首页", "资讯", "健康", "我的")));
        assertTrue(shown(main) instanceof HomeFragment);
        // The posted int picks the tab: 1 shows InformationFragment and 3 shows MyFragment, as
        // asserted below.
        RxBus.getInstance().post("SWITCH_MAIN_PAGE", 1);
        TestBackend.settle();
        assertTrue(shown(main) instanceof InformationFragment);
        RxBus.getInstance().post("SWITCH_MAIN_PAGE", 3);
        TestBackend.settle();
        assertTrue(shown(main) instanceof MyFragment);
        // the health tab asks for a login first
        RxBus.getInstance().post("SWITCH_MAIN_PAGE", 2);
        TestBackend.settle();
        assertTrue(shown(main) instanceof MyFragment);

        // Once a user is logged in, the same index 2 reaches HealthFragment.
        TestBackend.loginNewUser(TestBackend.newPhone(), "secret1");
        RxBus.getInstance().post("SWITCH_MAIN_PAGE", 2);
        TestBackend.settle();
        assertTrue(shown(main) instanceof HealthFragment);
    }

    /**
     * Returns the one tab fragment that is not hidden, or null if no tab is visible. Other
     * fragments in the manager are ignored, and a second visible tab fails the test.
     */
    private static Fragment shown(MainActivity main) {
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            boolean tab = f instanceof HomeFragment || f instanceof InformationFragment
                    || f instanceof HealthFragment || f instanceof MyFragment;
            if (tab && !f.isHidden()) {
                assertNull("one tab at a time", shown);
                shown = f;
            }
        }
        return shown;
    }
}
