package com.syrora.kangtaicloud.ui.my;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvanex.blesdk.encapsulation.ble.SNBLEManager;
import com.dalvanex.blesdk.encapsulation.ble.SimulatedBand;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.TestBackend;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.ui.health.BuyInspectDetailActivity;
import com.syrora.kangtaicloud.ui.health.KeFuActivity;
import com.syrora.kangtaicloud.ui.health.StepNumberActivity;
import com.syrora.kangtaicloud.ui.home.HomeFragment;
import com.syrora.kangtaicloud.ui.main.MainActivity;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.zzwxjc.common.baserx.RxBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Web pages: title and address from the entry that opens them; the support chat and its file chooser. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Before
    public void noUser() {
        TestBackend.server.port();
        DataManager.clearUserData();
        SimulatedBand.reset();
    }

    @Test
    public void theGuideIconAndTheSportPageOpenTheirAddresses() {
        String token = TestBackend.loginNewUser(TestBackend.newPhone(), "secret1").resultData.getAccessToken();
        MainActivity main = TestBackend.startApp();
        home(main).getView().findViewById(R.id.icon_4_l).performClick();
        WebViewActivity guide = TestBackend.next();
        assertEquals("使用指南", ((TextView) guide.findViewById(R.id.m_title)).getText().toString());
        assertEquals("http://127.0.0.1:" + TestBackend.server.port() + "/h5/guide", loaded(guide));

        // the sport page of a connected band
        SimulatedBand.addDevice("KT-Band", "AA:BB:CC:DD:EE:01");
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        SNBLEManager.getInstance().connect("AA:BB:CC:DD:EE:01", null);
        TestBackend.waitFor(() -> SNBLEManager.getInstance().isConnected());
        RxBus.getInstance().post("SWITCH_MAIN_PAGE", 2);
        TestBackend.settle();
        main.findViewById(R.id.llStep).performClick();
        StepNumberActivity steps = TestBackend.next();
        steps.findViewById(R.id.m_right_img).performClick();
        WebViewActivity sport = TestBackend.next();
        assertEquals("运动", ((TextView) sport.findViewById(R.id.m_title)).getText().toString());
        assertTrue(loaded(sport), loaded(sport).endsWith("/h5/motion?accessToken=" + token));
    }

    @Test
    public void theSupportChatGetsThePickedImageForItsFileChooser() throws Exception {
        TestBackend.loginNewUser(TestBackend.newPhone(), "secret1");
        MainActivity main = TestBackend.startApp();
        home(main).getView().findViewById(R.id.home_ckbg).performClick();
        Activity packages = TestBackend.next();
        RecyclerView list = packages.findViewById(R.id.recycler_view);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() > 1 && list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        BuyInspectDetailActivity detail = TestBackend.next();

        // the chat needs the camera and storage
        detail.findViewById(R.id.kefu_btn).performClick();
        assertEquals("权限被拒绝", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        TestBackend.settle();
        detail.findViewById(R.id.kefu_btn).performClick();
        KeFuActivity chat = TestBackend.next();
        assertEquals("在线客服", ((TextView) chat.findViewById(R.id.m_title)).getText().toString());
        assertTrue(loaded(chat).contains("p.qiao.baidu.com"));

        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "report.png");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        Uri[][] answer = new Uri[1][];
        WebView web = chat.findViewById(R.id.webview);
        web.getWebChromeClient().onShowFileChooser(web, (ValueCallback<Uri[]>) value -> answer[0] = value, new Params());
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        ImageGridActivity picker = TestBackend.open(pick);
        android.widget.GridView grid = find(picker.getWindow().getDecorView());
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        shadowOf(chat).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(1, answer[0].length);
        assertEquals(picture.getPath(), answer[0][0].getPath());
    }

    private static android.widget.GridView find(android.view.View v) {
        if (v instanceof android.widget.GridView) {
            return (android.widget.GridView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.widget.GridView g = find(((android.view.ViewGroup) v).getChildAt(i));
                if (g != null) {
                    return g;
                }
            }
        }
        return null;
    }

    /** The address the page's web view was asked to load. */
    private static String loaded(Activity page) {
        WebView web = page.findViewById(R.id.webview);
        return shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl();
    }

    private static HomeFragment home(MainActivity main) {
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("homeFragment");
        TestBackend.waitFor(() -> ((TextView) home.getView().findViewById(R.id.icon_4)).getText().length() > 0);
        return home;
    }

    /** A page's request for one picture from the gallery. */
    private static class Params extends WebChromeClient.FileChooserParams {
        public int getMode() {
            return MODE_OPEN;
        }

        public String[] getAcceptTypes() {
            return new String[]{"image/*"};
        }

        public boolean isCaptureEnabled() {
            return false;
        }

        public CharSequence getTitle() {
            return null;
        }

        public String getFilenameHint() {
            return null;
        }

        public Intent createIntent() {
            return null;
        }
    }
}
