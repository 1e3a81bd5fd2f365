package com.zzwxjc.common.base;

import com.syrora.kangtaicloud.TestBackend;
import com.syrora.kangtaicloud.ui.main.MainActivity;
import com.zzwxjc.common.baserx.RxBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;

/** A screen's bus subscriptions end with the screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreenLifecycleTest {

    @Test
    public void busEventsStopReachingADestroyedScreen() {
        MainActivity main = TestBackend.startApp();
        TestBackend.close(main);
        // a handler still subscribed would switch tabs on a destroyed FragmentManager, which throws
        RxBus.getInstance().post("SWITCH_MAIN_PAGE", 1);
        TestBackend.settle();
        assertEquals(0, ShadowLog.getLogsForTag("RxManager").size());
    }
}
