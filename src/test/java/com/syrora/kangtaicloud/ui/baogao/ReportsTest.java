/*
 * Tests the report screens reached from the my tab. myTab logs in a new user, can verify the real
 * name through the backend, and waits until the stored user data matches. tap finds a view by its
 * exact text, climbs to a clickable parent and settles; image chains taps from a record through a
 * category to one image and returns the viewer's pager. Saving an image is checked against the
 * permission state and a count of non-empty files in the save folder.
 */
package com.syrora.kangtaicloud.ui.baogao;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.TestBackend;
import com.syrora.kangtaicloud.constant.Constants;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.BaseBean;
import com.syrora.kangtaicloud.ui.main.MainActivity;
import com.syrora.kangtaicloud.ui.my.SMRZActivity;
import com.zzwxjc.common.baserx.RxBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reports: record types as tabs, a record's categories, a category's images, the image viewer and its save. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    @Before
    public void setUp() {
        TestBackend.server.port();
        DataManager.clearUserData();
    }

    private static MainActivity myTab(boolean verified) {
        TestBackend.loginNewUser(TestBackend.newPhone(), "secret1");
        if (verified) {
            TestBackend.<BaseBean>await(s -> DataManager.certification("李四", "110101199001011234", "浙江省", "杭州市", "西湖区", "文三路1号",
                    TestBackend.ALIVE, s));
        }
        MainActivity main = TestBackend.startApp();
        RxBus.getInstance().post("SWITCH_MAIN_PAGE", 3);
        TestBackend.settle();
        // Waits until the loaded user data reflects the verification, so the report entry takes
        // the intended branch.
        TestBackend.waitFor(() -> DataManager.getUserData().resultData.isVerified() == verified);
        return main;
    }

    /** Taps the shown view whose text is exactly this (or the clickable view holding it). */
    private static void tap(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText also returns views that only contain the text, so only TextViews with
        // exactly this text are kept.
        found.removeIf(v -> !(v instanceof TextView) || !text.equals(((TextView) v).getText().toString()));
        View v = found.get(0);
        // When the label itself is not clickable, the tap goes to the nearest clickable ancestor.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        TestBackend.settle();
    }

    /** From a report list page to the image viewer of one category's image. */
    private static ViewPager image(Activity reports, String record, String category, int images, int index) {
        tap(reports, record);
        Activity categories = TestBackend.next();
        tap(categories, category);
        Activity detail = TestBackend.next();
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        // Checks the category's image count before tapping the image at the given index.
        assertEquals(images, list.getAdapter().getItemCount());
        list.getChildAt(index).performClick();
        return TestBackend.next().findViewById(R.id.view_pager);
    }

    @Test
    public void reportsOpenByTypeRecordCategoryAndImage() {
        tap(myTab(true), "查看体检报告");
        CKBGActivity reports = TestBackend.next();
        assertTrue(TestBackend.texts(reports).containsAll(Arrays.asList("体检报告", "检验报告", "年度体检", "康泰体检中心", "血脂检验")));

        // The second of two images opens the viewer at item 1 of 2.
        ViewPager viewer = image(reports, "年度体检", "血常规", 2, 1);
        assertEquals(1, viewer.getCurrentItem());
        assertEquals(2, viewer.getAdapter().getCount());
        tap((Activity) viewer.getContext(), "保存图片");
        // Without storage permission the save is refused; once it is granted, one more non-empty
        // file appears in the save folder.
        assertEquals("权限被拒绝", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int before = saved().length;
        tap((Activity) viewer.getContext(), "保存图片");
        TestBackend.waitFor(() -> "照片保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, saved().length);

        viewer = image(reports, "血脂检验", "血脂四项", 1, 0);
        assertEquals(1, viewer.getAdapter().getCount());
    }

    @Test
    public void aRotatedReportScreenIsRebuiltWithItsLists() {
        tap(myTab(true), "查看体检报告");
        // Recreates the report screen as a rotation would, and the rebuilt screen must load its
        // tabs and lists again.
        CKBGActivity reports = TestBackend.recreate(TestBackend.next());
        TestBackend.waitFor(() -> TestBackend.texts(reports).containsAll(Arrays.asList("年度体检", "康泰体检中心", "血脂检验")));
    }

    @Test
    public void anUnverifiedUserIsSentToRealNameVerification() {
        tap(myTab(false), "查看体检报告");
        assertEquals("请先进行实名", ShadowToast.getTextOfLatestToast());
        // An unverified user gets a prompt and is sent to the verification page instead of the
        // reports.
        assertTrue(TestBackend.next() instanceof SMRZActivity);
    }

    /** The pictures saved to the phone's storage. */
    private static File[] saved() {
        // listFiles gives null when the folder does not exist, which counts here as no files;
        // empty files are not counted.
        File[] files = new File(Constants.SAVE_ROOT_PATH).listFiles(f -> f.length() > 0);
        return files == null ? new File[0] : files;
    }
}
