/*
 * Starts the app through TestBackend, opens VideoActivity from two home entries and checks its
 * lists per video type, autoplay, the detail screen's like count and list paging. wifi() sets the
 * active network through Robolectric's ConnectivityManager shadow and registers the local test
 * videos with ShadowMediaPlayer so they can play. The helpers home() and page() wait until the
 * home data and a page's RecyclerView exist before a test touches them. Each test starts with no
 * stored user.
 */
package com.syrora.kangtaicloud.ui.video;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.ui.home.HomeFragment;
import com.syrora.kangtaicloud.ui.login.LoginActivity;
import com.syrora.kangtaicloud.ui.main.MainActivity;
import com.syrora.kangtaicloud.ui.video.presenter.VideoFragmentPresenter;
import com.syrora.kangtaicloud.ui.video.widget.MyVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.Arrays;

import static com.syrora.kangtaicloud.TestBackend.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Videos: a home entry opens the video types at its type, a list whose first video plays, the detail with its like. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    @Before
    public void noUser() {
        server.port();
        DataManager.clearUserData();
    }

    @Test
    public void theHomeVideoIconListsItsTypeAndAVideoIsLiked() {
        // A logged-in user is needed for the like to count; the second test shows the login route
        // instead.
        loginNewUser(newPhone(), "secret1");
        HomeFragment home = home(startApp());
        home.getView().findViewById(R.id.icon_2_l).performClick();
        VideoActivity videos = next();
        // icon_2_l opens the video types at the first page (index 0), whose list holds two videos.
        RecyclerView list = page(videos, 0);
        waitFor(() -> list.getChildCount() == 2);
        assertTrue(texts(videos).containsAll(Arrays.asList("健康讲堂", "运动锻炼")));
        assertTrue(texts(list).containsAll(Arrays.asList("三分钟了解血压", "3:12", "手环测心率的正确姿势", "2:5")));

        // off wifi the first video asks before it plays
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("当前为非WiFi网络，继续播放将消耗流量"));

        // Tapping a row opens that video's detail screen.
        list.getChildAt(0).performClick();
        VideoDetailActivity detail = next();
        TextView likes = detail.findViewById(R.id.like_num);
        // The detail loads 30 likes, and one tap on like_img raises the count by one, to 31.
        waitFor(() -> "30".equals(likes.getText().toString()));
        assertTrue(((TextView) detail.findViewById(R.id.time)).getText().toString().contains("时长 3:12"));
        detail.findViewById(R.id.like_img).performClick();
        waitFor(() -> "31".equals(likes.getText().toString()));
    }

    @Test
    public void theHomeTopicImageOpensTheSecondTypeAndOnWifiOneFirstVideoPlays() {
        // Wifi is set before the app starts, so no data-usage dialog is expected (asserted further
        // down).
        wifi();
        HomeFragment home = home(startApp());
        home.getView().findViewById(R.id.h_img_2).performClick();
        VideoActivity videos = next();
        RecyclerView list = page(videos, 1);
        RecyclerView other = page(videos, 0);
        waitFor(() -> list.getChildCount() == 1 && other.getChildCount() == 2);
        // h_img_2 opens the pager at the second type (index 1), which holds one video while the
        // first type holds two.
        assertEquals(1, ((ViewPager) videos.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(texts(list).containsAll(Arrays.asList("十分钟办公室拉伸", "10:0")));
        // each list starts its first video; one plays at a time
        MyVideoPlayer first = list.getChildAt(0).findViewById(R.id.detail_player);
        MyVideoPlayer otherFirst = other.getChildAt(0).findViewById(R.id.detail_player);
        // At least one first video must start, and the next line forbids both playing at once.
        waitFor(() -> playing(first) || playing(otherFirst));
        assertFalse(playing(first) && playing(otherFirst));
        assertNull(ShadowDialog.getLatestDialog());

        // without a user the like asks for a login first
        list.getChildAt(0).performClick();
        VideoDetailActivity detail = next();
        TextView likes = detail.findViewById(R.id.like_num);
        waitFor(() -> "25".equals(likes.getText().toString()));
        detail.findViewById(R.id.like_img).performClick();
        assertTrue(next() instanceof LoginActivity);
        // The count stays at 25 because the tap only opened the login screen.
        assertEquals("25", likes.getText().toString());
    }

    @Test
    public void onWifiAShortScrollWithinTheTopVideoPlaysIt() {
        HomeFragment home = home(startApp());
        home.getView().findViewById(R.id.icon_2_l).performClick();
        RecyclerView list = page(next(), 0);
        waitFor(() -> list.getChildCount() == 2);
        MyVideoPlayer top = list.getChildAt(0).findViewById(R.id.detail_player);
        // Off wifi the top video does not start by itself, and switching to wifi alone is not
        // checked here. The 10 px scroll that follows is what makes the list start it.
        assertFalse(playing(top));
        wifi();
        list.smoothScrollBy(0, 10);
        waitFor(() -> playing(top));
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAndARefusedRefreshKeepsTheRows() throws Exception {
        HomeFragment home = home(startApp());
        home.getView().findViewById(R.id.icon_2_l).performClick();
        VideoActivity videos = next();
        RecyclerView list = page(videos, 0);
        waitFor(() -> list.getChildCount() == 2);
        View refresh = (View) list.getParent();
        ViewPager pager = videos.findViewById(R.id.view_pager);
        // one video a page
        Field pageSize = VideoFragmentPresenter.class.getDeclaredField("pageSize");
        pageSize.setAccessible(true);
        pageSize.set(((VideoFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0)).getP(), "1");
        // Dragging down from 100 to 400 refreshes, and the next waitFor expects one row after it.
        pull(refresh, 100, 400);
        waitFor(() -> list.getChildCount() == 1);

        down();
        try {
            // The load-more drag (400 to 100) fails while the backend is down. If that failure had
            // still advanced the page counter, the retry would ask for page 3 of a two-video list
            // and stay at one row. Reaching two rows shows it asked for page 2 again.
            pull(refresh, 400, 100);
            settle();
        } finally {
            up();
        }
        pull(refresh, 400, 100);
        waitFor(() -> list.getChildCount() == 2);
        assertTrue(texts(list).contains("手环测心率的正确姿势"));

        // The next video list request answers with resultStatus false. The refresh that follows
        // must keep both rows, and the second row must still open its detail.
        server.answerNext("GET v1/front/video", "{\"resultStatus\":false,\"errorMessage\":\"服务器繁忙\"}");
        pull(refresh, 100, 400);
        settle();
        assertEquals(2, list.getChildCount());
        list.getChildAt(1).performClick();
        assertTrue(next() instanceof VideoDetailActivity);
    }

    private static void wifi() {
        // Marks a connected wifi network as active and registers media info for video_1 to video_3
        // on the test server's port. Each gets a 600000 ms (ten-minute) duration and no
        // preparation delay, since ShadowMediaPlayer needs media info for a data source before it
        // can play it.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        for (int i = 1; i <= 3; i++) {
            String url = "http://127.0.0.1:" + server.port() + "/files/video_" + i + ".mp4";
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(url)),
                    new ShadowMediaPlayer.MediaInfo(600000, 0));
        }
    }

    private static boolean playing(MyVideoPlayer player) {
        // Only CURRENT_STATE_PLAYING counts; preparing or paused players are not playing.
        return player.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING;
    }

    private static HomeFragment home(MainActivity main) {
        // Finds the home tab by its tag and waits until icon_2 has text, so the home data has
        // loaded before a test clicks its entries.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("homeFragment");
        waitFor(() -> ((TextView) home.getView().findViewById(R.id.icon_2)).getText().length() > 0);
        return home;
    }

    private static RecyclerView page(VideoActivity videos, int index) {
        ViewPager pager = videos.findViewById(R.id.view_pager);
        // The adapter is set only after the video types have loaded, and the page's view exists
        // only once the pager has created it. Both are awaited before its recycler_view is
        // returned.
        waitFor(() -> pager.getAdapter() != null);
        VideoFragment page = (VideoFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(index);
        waitFor(() -> page.getView() != null);
        return page.getView().findViewById(R.id.recycler_view);
    }
}
