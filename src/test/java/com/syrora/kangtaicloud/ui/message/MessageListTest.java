/*
 * Drives the message list through the running app against the shared test backend: reaching it
 * from the my tab, reading one message, and opening it from a simulated notification tap, with and
 * without a user. Each test starts from a cleared stored user and logs in a fresh phone where it
 * needs one. Results are read both from the screens and back from the server, so a change shown
 * only inside the app would not pass.
 */
package com.syrora.kangtaicloud.ui.message;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.LoginBean;
import com.syrora.kangtaicloud.data.bean.MessageListBean;
import com.syrora.kangtaicloud.ui.main.MainActivity;
import com.syrora.kangtaicloud.ui.my.CommonInfoActivity;
import com.thirtydays.pushservice.PushManager;
import com.thirtydays.pushservice.entity.PushMessage;
import com.zzwxjc.common.baserx.RxBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Scanner;

import static com.syrora.kangtaicloud.TestBackend.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Messages: the list from the my tab, reading one marks it read; a push tap opens the list; the push token is sent. */
@RunWith(RobolectricTestRunner.class)
public class MessageListTest {

    @Before
    public void noUser() {
        // Calls the shared server's port first; the tests then reach that server through
        // DataManager and, in userInfo, by this port on the loopback address.
        server.port();
        // Each test starts with no stored user, which the no-user push test depends on.
        DataManager.clearUserData();
    }

    @Test
    public void theMyTabOpensTheMessagesAndReadingOneMarksItRead() {
        loginNewUser(newPhone(), "secret1");
        MainActivity main = startApp();
        // Bus value 3 switches the main pager to the my tab, where the messages entry is; the test
        // then settles before clicking.
        RxBus.getInstance().post("SWITCH_MAIN_PAGE", 3);
        settle();
        main.findViewById(R.id.my_msg).performClick();
        MessageListActivity messages = next();
        RecyclerView list = messages.findViewById(R.id.recycler_view);
        // The list loads asynchronously, so the test polls for the welcome message before reading
        // row 0.
        waitFor(() -> texts(list).contains("欢迎加入康泰云端"));
        View row = list.getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.msg_unread).getVisibility());

        row.performClick();
        Activity detail = next();
        assertTrue(detail instanceof CommonInfoActivity);
        assertTrue(texts(detail).contains("绑定手环后即可记录心率、血压、血氧和睡眠数据。"));
        // Coming back from the detail page must refresh the list, hiding the same row's unread
        // marker.
        waitFor(() -> list.getChildAt(0).findViewById(R.id.msg_unread).getVisibility() == View.GONE);
        // Asks the server itself, so a read flag kept only in the app would fail; readStatus "1"
        // marks the message read.
        MessageListBean onServer = await(s -> DataManager.getMessageList(ALIVE, s));
        assertEquals("1", onServer.resultData.get(0).readStatus);
    }

    @Test
    public void aPushTapOpensTheTabsThenTheMessagesAndTheTabsSendThePushToken() {
        LoginBean user = loginNewUser(newPhone(), "secret1");
        startApp();
        String token = PushManager.getInstance().getPushToken();
        // Starting the app with a user sends the push token, which the server stores as
        // registrationId in the user's record; polled because the upload is asynchronous.
        waitFor(() -> userInfo(user).contains("\"registrationId\":\"" + token + "\""));

        PushManager.getInstance().onNotificationClicked(RuntimeEnvironment.getApplication(),
                new PushMessage(Collections.singletonMap("type", "notice")));
        // A notice tap first starts the main activity and then the message list, and next() hands
        // them back in that order.
        assertTrue(next() instanceof MainActivity);
        MessageListActivity messages = next();
        waitFor(() -> texts(messages).contains("欢迎加入康泰云端"));
    }

    @Test
    public void aPushTapWithoutAUserShowsNoMessages() {
        startApp();
        // A message with no extras and no stored user: the list's fetch fails, shown by a toast
        // and the empty-list text.
        PushManager.getInstance().onNotificationClicked(RuntimeEnvironment.getApplication(), new PushMessage(null));
        // Skips the first activity the tap starts to reach the list.
        next();
        MessageListActivity messages = next();
        waitFor(() -> "获取失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(texts(messages).contains("暂无数据"));
    }

    /** The user's record as the server holds it. */
    private static String userInfo(LoginBean user) throws Exception {
        // Reads /v1/front/user/info straight from the test server, authenticated by the login's
        // accessToken header instead of going through DataManager.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/v1/front/user/info").openConnection();
        c.setRequestProperty("accessToken", user.resultData.getAccessToken());
        try (InputStream in = c.getInputStream()) {
            // The \A delimiter makes the whole body one token, so next() returns it in one piece.
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }
}
