/*
 * Checks that log files in the app's MiPushLog folder are zipped and queued according to their
 * last-modified dates. The test back-dates fixture files and builds a manager on the app context.
 * It then calls manager.a with date ranges and inspects the entries that appear in manager.a and
 * the names inside each zip. Each test starts from cleared user data.
 */
package com.syrora.kangtaicloud.push;

import android.content.Context;
import android.os.Environment;

import com.syrora.kangtaicloud.TestBackend;
import com.syrora.kangtaicloud.data.DataManager;
import com.xiaomi.push.log.b;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The push log task: the logs written between two dates packed into .logcache and queued by the manager. */
@RunWith(RobolectricTestRunner.class)
public class PushLogTest {

    @Before
    public void setUp() {
        // The port value is discarded, so this call is made only for its side effect on the shared
        // test server.
        TestBackend.server.port();
        DataManager.clearUserData();
    }

    private static void log(Context app, String name, long modified) throws Exception {
        // mkdirs does no harm when the folder already exists, so every call writes into the same
        // MiPushLog folder.
        File dir = new File(app.getExternalFilesDir(null), "MiPushLog");
        dir.mkdirs();
        File f = new File(dir, name);
        Files.write(f.toPath(), ("log of " + name).getBytes());
        // The timestamp is set after the write because writing the file would otherwise leave the
        // current time on it.
        f.setLastModified(modified);
    }

    private static List<String> entries(File zip) throws Exception {
        List<String> out = new ArrayList<>();
        // Names come back in the zip's stored order, so comparing lists also checks the packing
        // order.
        try (ZipFile z = new ZipFile(zip)) {
            for (ZipEntry e : Collections.list(z.entries())) {
                out.add(e.getName());
            }
        }
        return out;
    }

    @Test
    public void theLogsBetweenTwoDatesArePackedIntoLogcacheAndQueued() throws Exception {
        Context app = TestBackend.startApp().getApplicationContext();
        // One day is 86,400,000 ms; the fixtures sit 10, 3, 2 and 1 days back, so old.log falls
        // outside the four-day range below.
        long day = 24 * 3600 * 1000L, now = System.currentTimeMillis();
        log(app, "old.log", now - 10 * day);
        log(app, "a.log", now - 3 * day);
        log(app, "b.log", now - 2 * day);
        log(app, "c.log", now - day);
        b manager = new b(app);

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The range from now−4d to now holds a.log, b.log and c.log, and the expected zip lists
        // them newest first.
        manager.a(5, new Date(now - 4 * day), new Date(now), "push", "k1", true);
        // The result shows up later, so the test polls for it instead of asserting at once.
        TestBackend.waitFor(() -> manager.a.size() == 1);
        b.c queued = manager.a.peek();
        assertEquals("push", queued.name);
        assertEquals("k1", queued.key);
        assertTrue(queued.uploadNow);
        assertEquals(".logcache", queued.file.getParentFile().getName());
        assertEquals(Arrays.asList("c.log", "b.log", "a.log"), entries(queued.file));

        // at most two files: the newest of the range; an empty range queues nothing
        manager.a(2, new Date(now - 4 * day), new Date(now), "push", "k2", false);
        // No fixture lies between 30 and 20 days back, so k3 adds nothing; only old.log, at −10d,
        // lies in the −11d to −9d range used for k4.
        manager.a(5, new Date(now - 30 * day), new Date(now - 20 * day), "push", "k3", true);
        manager.a(5, new Date(now - 11 * day), new Date(now - 9 * day), "push", "k4", true);
        // Three entries means k1, k2 and k4, which is why index 2 holds k4.
        TestBackend.waitFor(() -> manager.a.size() == 3);
        List<b.c> all = new ArrayList<>(manager.a);
        assertEquals("k2", all.get(1).key);
        assertFalse(all.get(1).uploadNow);
        assertEquals(Arrays.asList("c.log", "b.log"), entries(all.get(1).file));
        assertEquals("k4", all.get(2).key);
        assertEquals(Arrays.asList("old.log"), entries(all.get(2).file));
        // The first zip keeps its contents after the later calls, so each call writes its own
        // file.
        assertEquals(Arrays.asList("c.log", "b.log", "a.log"), entries(queued.file));

        // without storage nothing is packed
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        manager.a(5, new Date(now - 4 * day), new Date(now), "push", "k5", true);
        // A fixed sleep is used because the expected outcome is that nothing changes, and polling
        // for that could not end early.
        Thread.sleep(500);
        assertEquals(3, manager.a.size());
    }
}
