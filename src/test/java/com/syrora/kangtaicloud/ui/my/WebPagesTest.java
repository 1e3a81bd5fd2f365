/*
 * Robolectric tests that drive the app from its main screen to the pages built on the Tencent web
 * view, then check each page's title and the address handed to the system web view underneath.
 * Every test starts logged out with a reset simulated band, logs in a fresh user through
 * TestBackend, starts the app and takes each launched screen with next(). The second test goes
 * through a package's detail page to the support chat. It first gets the denied-permission toast,
 * then grants camera and storage, then calls the chat's file chooser directly and passes the image
 * picker's result back so the callback can be checked.
 */
package com.syrora.kangtaicloud.ui.my;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvanex.blesdk.encapsulation.ble.SNBLEManager;
import com.dalvanex.blesdk.encapsulation.ble.SimulatedBand;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.syrora.kangtaicloud.R;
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

import static com.syrora.kangtaicloud.TestBackend.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Web pages: title and address from the entry that opens them; the support chat and its file chooser. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * Clears the stored user and the simulated band so nothing from an earlier test carries over.
     */
    @Before
    public void noUser() {
        server.port();
        DataManager.clearUserData();
        SimulatedBand.reset();
    }

    @Test
    public void theGuideIconAndTheSportPageOpenTheirAddresses() {
        // The access token is kept because the sport page's address must end with it as its
        // accessToken query value.
        String token = loginNewUser(newPhone(), "secret1").resultData.getAccessToken();
        MainActivity main = startApp();
        // home() returns only after the home icons have their text, so the click reaches a
        // filled-in page.
        home(main).getView().findViewById(R.id.icon_4_l).performClick();
        WebViewActivity guide = next();
        assertEquals("使用指南", ((TextView) guide.findViewById(R.id.m_title)).getText().toString());
        assertEquals("http://127.0.0.1:" + server.port() + "/h5/guide", loaded(guide));

        // the sport page of a connected band
        SimulatedBand.addDevice("KT-Band", "AA:BB:CC:DD:EE:01");
        // The shadow adapter is enabled before connect, and waitFor blocks until the manager
        // reports the band as connected.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        SNBLEManager.getInstance().connect("AA:BB:CC:DD:EE:01", null);
        waitFor(() -> SNBLEManager.getInstance().isConnected());
        // Posting SWITCH_MAIN_PAGE with 2 on RxBus changes the main page, and settle() runs the
        // posted work before llStep is clicked.
        RxBus.getInstance().post("SWITCH_MAIN_PAGE", 2);
        settle();
        main.findViewById(R.id.llStep).performClick();
        StepNumberActivity steps = next();
        steps.findViewById(R.id.m_right_img).performClick();
        WebViewActivity sport = next();
        assertEquals("运动", ((TextView) sport.findViewById(R.id.m_title)).getText().toString());
        // Constants builds its addresses from the H5 base the home data last set when it is first read
        assertTrue(loaded(sport), loaded(sport).endsWith("motion?accessToken=" + token));
    }

    @Test
    public void theSupportChatGetsThePickedImageForItsFileChooser() throws Exception {
        loginNewUser(newPhone(), "secret1");
        MainActivity main = startApp();
        home(main).getView().findViewById(R.id.home_ckbg).performClick();
        Activity packages = next();
        RecyclerView list = packages.findViewById(R.id.recycler_view);
        // Waits until the list has a second item and that row has a laid-out view holder, because
        // the click goes to position 1.
        waitFor(() -> list.getAdapter().getItemCount() > 1 && list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        BuyInspectDetailActivity detail = next();

        // the chat needs the camera and storage
        detail.findViewById(R.id.kefu_btn).performClick();
        // The first tap, made without the camera and storage permissions, only raises the denied
        // toast and opens nothing.
        assertEquals("权限被拒绝", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        settle();
        detail.findViewById(R.id.kefu_btn).performClick();
        KeFuActivity chat = next();
        assertEquals("在线客服", ((TextView) chat.findViewById(R.id.m_title)).getText().toString());
        assertTrue(loaded(chat).contains("p.qiao.baidu.com"));

        // Writes a small file into the public Pictures folder. The picker has an image to show at
        // grid position 0, and the last assertions expect this path back.
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "report.png");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        // The lambda cannot assign a local variable, so a one-slot array receives the Uri array
        // the chooser delivers.
        Uri[][] answer = new Uri[1][];
        WebView web = chat.findViewById(R.id.webview);
        // Calling onShowFileChooser straight on the chat's client starts the picker for a result.
        // That started intent is then read from the chat's shadow.
        web.getWebChromeClient().onShowFileChooser(web, (ValueCallback<Uri[]>) value -> answer[0] = value, new Params());
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        ImageGridActivity picker = open(pick);
        // The grid is reached by position: the content view's first child, then that child's
        // second child.
        GridView grid = (GridView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // Hands the picker's result code and intent to the chat as the system would on return,
        // which makes the chat call the stored callback.
        shadowOf(chat).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(1, answer[0].length);
        assertEquals(picture.getPath(), answer[0][0].getPath());
    }

    /** The address the page's web view was asked to load. */
    private static String loaded(Activity page) {
        WebView web = page.findViewById(R.id.webview);
        // The Tencent web view exposes a system web view through getView(), and the Robolectric
        // shadow of that view records the last URL loaded.
        return shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl();
    }

    private static HomeFragment home(MainActivity main) {
        // The home fragment is found by its tag. The wait ends once icon_4 shows text, meaning the
        // home data has been applied.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("homeFragment");
        waitFor(() -> ((TextView) home.getView().findViewById(R.id.icon_4)).getText().length() > 0);
        return home;
    }

    /** A page's request for one picture from the gallery. */
    private static class Params extends WebChromeClient.FileChooserParams {
        public int getMode() { return MODE_OPEN; }
        public String[] getAcceptTypes() { return new String[]{"image/*"}; }
        public boolean isCaptureEnabled() { return false; }
        public CharSequence getTitle() { return null; }
        public String getFilenameHint() { return null; }
        /**
         * createIntent returns null, so the picker intent checked above comes from the chat's own
         * client code.
         */
        public Intent createIntent() { return null; }
    }
}
