/*
 * Checks the stored user in DataManager without the network: each test starts with no user, saves
 * beans parsed with Gson and reads token, id and name back through DataManager's getters, which
 * give empty strings rather than null when nothing is stored.
 */
package com.syrora.kangtaicloud.data;

import com.google.gson.Gson;
import com.syrora.kangtaicloud.MyApplication;
import com.syrora.kangtaicloud.data.bean.LoginBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataManagerUserTest {

    @Before
    public void noUser() {
        DataManager.clearUserData();
    }

    @Test
    public void userIsKeptThroughHawkAndClearedOnLogout() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertNull(DataManager.getUserData());
        assertEquals("", DataManager.getAccessToken());
        assertEquals("", DataManager.getUserId());

        LoginBean bean = new Gson().fromJson("{\"resultStatus\":true,\"resultData\":"
                + "{\"userId\":7,\"accessToken\":\"tok-7\",\"phone\":\"13800000007\"}}", LoginBean.class);
        DataManager.saveUserData(bean);
        assertEquals("tok-7", DataManager.getAccessToken());
        // userId is the JSON number 7 and comes back as the string "7".
        assertEquals("7", DataManager.getUserId());

        DataManager.clearUserData();
        assertNull(DataManager.getUserData());
        assertEquals("", DataManager.getAccessToken());
    }

    @Test
    public void aBeanWithoutResultDataCountsAsNoUser() {
        // resultStatus false and no resultData: saving it still leaves getUserData null, as if
        // nothing were stored.
        DataManager.saveUserData(new Gson().fromJson("{\"resultStatus\":false}", LoginBean.class));
        assertNull(DataManager.getUserData());
        assertEquals("", DataManager.getUserName());
    }

    @Test
    public void autoSyncIsOnlyOnForOne() {
        // With nothing saved auto sync is off; "0" keeps it off and only "1" turns it on.
        assertFalse(DataManager.needAutoSyncDeviceData());
        DataManager.saveAutoSyncDeviceData("0");
        assertFalse(DataManager.needAutoSyncDeviceData());
        DataManager.saveAutoSyncDeviceData("1");
        assertTrue(DataManager.needAutoSyncDeviceData());
    }
}
