/*
 * Exercises the news tab inside MainActivity. The ViewPager holds one InformationListFragment per
 * server news type. Each list pages through articles with a TwinklingRefreshLayout, and the detail
 * screen shows, toggles and shares likes. Tests reach the pages through the adapter's
 * instantiateItem, which returns the fragment the pager already holds for an index, and read
 * titles from the RecyclerView's attached children. The page size and page counter are set and
 * read directly on the fragment to force small pages, and server outages are made with down() and
 * up() around failing pulls.
 */
package com.syrora.kangtaicloud.ui.information;

import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.ui.home.HomeFragment;
import com.syrora.kangtaicloud.ui.login.LoginActivity;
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
import java.util.List;

import static com.syrora.kangtaicloud.TestBackend.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The news tab: types from the server, a list per type with paging, the detail with like and share. */
@RunWith(RobolectricTestRunner.class)
public class InformationTest {

    /**
     * Starts every test logged out, with the shared server in use.
     */
    @Before
    public void noUser() {
        server.port();
        DataManager.clearUserData();
    }

    @Test
    public void aHomeIconOpensItsTypeWhoseArticleIsLikedAndShared() {
        // Logs in before the app starts, so the like tap later goes to the server instead of the
        // login screen.
        loginNewUser(newPhone(), "secret1");
        MainActivity main = startApp();
        InformationFragment info = (InformationFragment) main.getSupportFragmentManager().findFragmentByTag("informationFragment");
        ViewPager pager = info.getView().findViewById(R.id.view_pager);
        // A non-null adapter is the readiness signal used throughout before reaching into the
        // pager.
        waitFor(() -> pager.getAdapter() != null);
        // the home icon "养生知识" (type 2) switches to the news tab at that type
        home(main).getView().findViewById(R.id.icon_3_l).performClick();
        settle();
        assertFalse(info.isHidden());
        assertTrue(texts(info.getView()).containsAll(Arrays.asList("健康资讯", "养生知识", "慢病管理")));
        // Type 2 maps to the second pager page, index 1.
        assertEquals(1, pager.getCurrentItem());
        RecyclerView list = list(pager, 1);
        waitFor(() -> titles(list).equals(Arrays.asList("每天走多少步最合适", "睡个好觉的五个习惯")));

        // Opens the first article of that type; its like count starts at 20 on the server and one
        // tap raises it to 21.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        InformationDetailActivity detail = next();
        TextView likes = detail.findViewById(R.id.like_num);
        waitFor(() -> "20".equals(likes.getText().toString()));
        assertTrue(texts(detail).contains("每天走多少步最合适"));
        detail.findViewById(R.id.like_img).performClick();
        waitFor(() -> "21".equals(likes.getText().toString()));

        // sharing goes to the share service, which answers not done
        detail.findViewById(R.id.m_right_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.s_wx).performClick();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refreshRestartsAtPageOneAndLoadMoreAppendsTheNextPage() {
        MainActivity main = startApp();
        ViewPager pager = main.findViewById(R.id.view_pager);
        waitFor(() -> pager.getAdapter() != null);
        RxBus.getInstance().post("SWITCH_MAIN_PAGE", 1);
        settle();
        // The page at index 0 is the first news type, whose list holds three articles by default.
        InformationListFragment page = (InformationListFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0);
        RecyclerView list = list(pager, 0);
        waitFor(() -> titles(list).size() == 3);
        TwinklingRefreshLayout refresh = page.getView().findViewById(R.id.twinkling);

        // Shrinks the page size so the three default articles span pages: page one holds two, page
        // two holds the third, and page three is empty.
        page.pageSize = "2";
        // A drag with these values is a refresh that restarts at page one; the reverse values, 400
        // to 100, are a load-more for the next page.
        pull(refresh, 100, 400);
        waitFor(() -> titles(list).equals(Arrays.asList("秋冬季节如何保护心血管", "静息心率多少算正常")));
        pull(refresh, 400, 100);
        waitFor(() -> titles(list).size() == 3);
        assertEquals("血氧饱和度的意义", titles(list).get(2));
        // the third page is empty: nothing is added
        pull(refresh, 400, 100);
        settle();
        assertEquals(3, titles(list).size());
        // currentPageNo reached 3 after asking for the empty page, although that page added no
        // rows.
        assertEquals(3, page.currentPageNo);
        // A refresh drops the appended row and shows only page one's two titles again.
        pull(refresh, 100, 400);
        waitFor(() -> titles(list).size() == 2);
    }

    @Test
    public void aLikeNeedsALoginIsKeptByTheServerAndTogglesPerUser() {
        MainActivity main = startApp();
        InformationDetailActivity detail = openNews(main);
        // Eight likes is the starting count for the article at home position 2.
        TextView likes = detail.findViewById(R.id.like_num);
        waitFor(() -> "8".equals(likes.getText().toString()));
        detail.findViewById(R.id.like_img).performClick();
        // Without a user the like tap opens LoginActivity and leaves the count unchanged at 8.
        assertTrue(next() instanceof LoginActivity);
        assertEquals("8", likes.getText().toString());
        loginNewUser(newPhone(), "secret1");
        detail.findViewById(R.id.like_img).performClick();
        waitFor(() -> "9".equals(likes.getText().toString()));

        // A second new user opens the same article: the first user's like is still counted (9),
        // this user's like makes 10, and a second tap removes only this user's like, back to 9.
        loginNewUser(newPhone(), "secret1");
        InformationDetailActivity again = openNews(main);
        TextView likes2 = again.findViewById(R.id.like_num);
        waitFor(() -> "9".equals(likes2.getText().toString()));
        again.findViewById(R.id.like_img).performClick();
        waitFor(() -> "10".equals(likes2.getText().toString()));
        again.findViewById(R.id.like_img).performClick();
        waitFor(() -> "9".equals(likes2.getText().toString()));
    }

    @Test
    public void aFailedRefreshOrLoadMoreEndsItsSpinnerAndThePageIsAskedAgain() {
        MainActivity main = startApp();
        ViewPager pager = main.findViewById(R.id.view_pager);
        waitFor(() -> pager.getAdapter() != null);
        RxBus.getInstance().post("SWITCH_MAIN_PAGE", 1);
        settle();
        // instantiateItem returns the fragment the pager already holds for index 0, so the page
        // size set below acts on the page on screen.
        InformationListFragment page = (InformationListFragment) pager.getAdapter().instantiateItem(pager, 0);
        RecyclerView list = list(pager, 0);
        TwinklingRefreshLayout refresh = page.getView().findViewById(R.id.twinkling);
        page.pageSize = "2";
        pull(refresh, 100, 400);
        waitFor(() -> titles(list).size() == 2);

        // down() makes the server fail until up(); the finally block always restores it, so later
        // tests are unaffected even when an assertion here fails.
        down();
        try {
            pull(refresh, 100, 400);
            settle();
            pull(refresh, 400, 100);
            settle();
            // Only the latest toast, from the failed load-more, is checked.
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("获取失败"));
        } finally {
            up();
        }
        // the spinners stopped, and the failed page 2 is asked again
        pull(refresh, 400, 100);
        // Three titles mean page 2 was requested again and appended after the two from page one.
        waitFor(() -> titles(list).size() == 3);
        assertEquals("血氧饱和度的意义", titles(list).get(2));
    }

    @Test
    public void aRotationRebuildsTheNewsPagesWithTheirTypes() {
        MainActivity main = startApp();
        ViewPager before = main.findViewById(R.id.view_pager);
        waitFor(() -> before.getAdapter() != null);
        RxBus.getInstance().post("SWITCH_MAIN_PAGE", 1);
        settle();
        // Waits for the second type's list before recreating, so the rotation happens with pages
        // already built.
        waitFor(() -> titles(list(before, 1)).size() == 2);
        // recreate returns the new MainActivity; from here only its pager is used.
        MainActivity again = recreate(main);
        ViewPager pager = again.findViewById(R.id.view_pager);
        waitFor(() -> pager.getAdapter() != null);
        RxBus.getInstance().post("SWITCH_MAIN_PAGE", 1);
        settle();
        // Index 1 should again be the second type, showing the same two titles as before the
        // rotation.
        RecyclerView list = list(pager, 1);
        waitFor(() -> titles(list).equals(Arrays.asList("每天走多少步最合适", "睡个好觉的五个习惯")));
    }

    /** The second news entry of the home tab, tapped. */
    private static InformationDetailActivity openNews(MainActivity main) {
        RecyclerView list = home(main).getView().findViewById(R.id.recyclerView);
        // More than two items must be present before position 2 can be scrolled to and tapped.
        waitFor(() -> list.getAdapter().getItemCount() > 2);
        list.scrollToPosition(2);
        waitFor(() -> list.findViewHolderForAdapterPosition(2) != null);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        return next();
    }

    private static HomeFragment home(MainActivity main) {
        // Finds the home tab by its fragment tag.
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("homeFragment");
    }

    /** The page the pager shows at index (after a rotation, the one the system rebuilt). */
    private static RecyclerView list(ViewPager pager, int index) {
        // Passing the pager as container returns the page the adapter holds for that index; its
        // view is awaited before it is searched.
        InformationListFragment page = (InformationListFragment) pager.getAdapter().instantiateItem(pager, index);
        waitFor(() -> page.getView() != null);
        return page.getView().findViewById(R.id.recycler_view);
    }

    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Reads only the rows attached as children, in layout order, so rows scrolled off screen
        // would be missing from the result.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.in_title)).getText().toString());
        }
        return out;
    }
}
