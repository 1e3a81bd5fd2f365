package com.syrora.kangtaicloud.ui.message;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.TestBackend;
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

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Messages: the list from the my tab, reading one marks it read; a push tap opens the list; the push token is sent. */
@RunWith(RobolectricTestRunner.class)
public class MessageListTest {

    @Before
    public void noUser() {
        TestBackend.server.port();
        DataManager.clearUserData();
    }

    @Test
    public void theMyTabOpensTheMessagesAndReadingOneMarksItRead() {
        TestBackend.loginNewUser(TestBackend.newPhone(), "secret1");
        MainActivity main = TestBackend.startApp();
        RxBus.getInstance().post("SWITCH_MAIN_PAGE", 3);
        TestBackend.settle();
        main.findViewById(R.id.my_msg).performClick();
        MessageListActivity messages = TestBackend.next();
        RecyclerView list = messages.findViewById(R.id.recycler_view);
        TestBackend.waitFor(() -> TestBackend.texts(list).contains("欢迎加入康泰云端"));
        View row = list.getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.msg_unread).getVisibility());

        row.performClick();
        Activity detail = TestBackend.next();
        assertTrue(detail instanceof CommonInfoActivity);
        assertTrue(TestBackend.texts(detail).contains("绑定手环后即可记录心率、血压、血氧和睡眠数据。"));
        TestBackend.waitFor(() -> list.getChildAt(0).findViewById(R.id.msg_unread).getVisibility() == View.GONE);
        MessageListBean onServer = TestBackend.await(s -> DataManager.getMessageList(TestBackend.ALIVE, s));
        assertEquals("1", onServer.resultData.get(0).readStatus);
    }

    @Test
    public void aPushTapOpensTheTabsAndThenTheMessages() {
        TestBackend.loginNewUser(TestBackend.newPhone(), "secret1");
        TestBackend.startApp();
        PushManager.getInstance().onNotificationClicked(RuntimeEnvironment.getApplication(),
                new PushMessage(Collections.singletonMap("type", "notice")));
        assertTrue(TestBackend.next() instanceof MainActivity);
        MessageListActivity messages = TestBackend.next();
        TestBackend.waitFor(() -> TestBackend.texts(messages).contains("欢迎加入康泰云端"));
    }

    @Test
    public void theTabsSendThePushTokenOfAUserOnly() throws Exception {
        TestBackend.startApp();
        LoginBean user = TestBackend.loginNewUser(TestBackend.newPhone(), "secret1");
        String token = PushManager.getInstance().getPushToken();
        assertTrue(!userInfo(user).contains(token));

        TestBackend.startApp();
        TestBackend.waitFor(() -> userInfo(user).contains("\"registrationId\":\"" + token + "\""));
    }

    /** The user's record as the server holds it. */
    private static String userInfo(LoginBean user) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + TestBackend.server.port() + "/v1/front/user/info").openConnection();
        c.setRequestProperty("accessToken", user.resultData.getAccessToken());
        try (InputStream in = c.getInputStream()) {
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }
}
