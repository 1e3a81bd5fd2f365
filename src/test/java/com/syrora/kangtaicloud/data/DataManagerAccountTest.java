package com.syrora.kangtaicloud.data;

import com.syrora.kangtaicloud.TestBackend;
import com.syrora.kangtaicloud.data.bean.BaseBean;
import com.syrora.kangtaicloud.data.bean.LoginBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.syrora.kangtaicloud.TestBackend.ALIVE;
import static com.syrora.kangtaicloud.TestBackend.await;
import static com.syrora.kangtaicloud.TestBackend.newPhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The app's data layer against the backend stand-in: account calls that everything else rests on. */
@RunWith(RobolectricTestRunner.class)
public class DataManagerAccountTest {
    @BeforeClass
    public static void backend() {
        TestBackend.server.port();
    }

    @Test
    public void registerWithTheSentCodeThenLoginAndReadTheProfile() {
        DataManager.clearUserData();
        String phone = newPhone();
        BaseBean sent = await(s -> DataManager.sendCode(phone, ALIVE, s));
        assertTrue(sent.resultStatus);

        String code = TestBackend.server.lastCode(phone);
        BaseBean registered = await(s -> DataManager.toRegister(phone, code, "secret1", ALIVE, s));
        assertTrue(registered.errorMessage, registered.resultStatus);

        LoginBean login = await(s -> DataManager.toLogin(phone, "", "secret1", ALIVE, s));
        assertTrue(login.resultStatus);
        DataManager.saveUserData(login);
        assertFalse(DataManager.getAccessToken().isEmpty());

        LoginBean profile = await(s -> DataManager.getUserBean(ALIVE, s));
        assertTrue(profile.resultStatus);
        assertEquals(phone, profile.resultData.getPhone());
        DataManager.clearUserData();
    }

    @Test
    public void aWrongCodeOrPasswordIsRefusedWithAMessage() {
        String phone = newPhone();
        BaseBean sent = await(s -> DataManager.sendCode(phone, ALIVE, s));
        assertTrue(sent.resultStatus);
        String code = TestBackend.server.lastCode(phone);
        // Any six digits but the issued code: 000000, or 111111 when the issued code happens to be
        // 000000.
        String wrong = code.equals("000000") ? "111111" : "000000";
        BaseBean refused = await(s -> DataManager.toRegister(phone, wrong, "secret1", ALIVE, s));
        assertFalse(refused.resultStatus);
        assertFalse(refused.errorMessage.isEmpty());

        BaseBean registered = await(s -> DataManager.toRegister(phone, code, "secret1", ALIVE, s));
        assertTrue(registered.resultStatus);
        LoginBean badLogin = await(s -> DataManager.toLogin(phone, "", "secret2", ALIVE, s));
        assertFalse(badLogin.resultStatus);
        assertFalse(badLogin.errorMessage.isEmpty());

        // The failed login was never saved, so this request goes out without this user's token and
        // must be refused.
        LoginBean noToken = await(s -> DataManager.getUserBean(ALIVE, s));
        assertFalse(noToken.resultStatus);
    }
}
