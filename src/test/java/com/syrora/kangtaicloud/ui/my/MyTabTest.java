/*
 * Walks the my tab and the pages it opens through the running app against the shared test backend,
 * checking both what the screens show and what the server then holds. The private helpers make up
 * each step: myTab starts the app with or without a fresh login and switches to the tab, tap finds
 * a view by its exact text and clicks it, and started reads which activity a tap asked for.
 * Robolectric records started activities instead of showing them, so tests either hand one on with
 * TestBackend.next or check its class with started. resume replays pause and resume so a page
 * reloads after the server has changed.
 */
package com.syrora.kangtaicloud.ui.my;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.TestBackend;
import com.syrora.kangtaicloud.constant.Constants;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.BaseBean;
import com.syrora.kangtaicloud.data.bean.OrderDetailBean;
import com.syrora.kangtaicloud.ui.health.InspectOrderListActivity;
import com.syrora.kangtaicloud.ui.login.LoginActivity;
import com.syrora.kangtaicloud.ui.main.MainActivity;
import com.syrora.kangtaicloud.ui.message.MessageListActivity;
import com.syrora.kangtaicloud.ui.order.AddressListActivity;
import com.syrora.kangtaicloud.ui.order.UserOrderListActivity;
import com.syrora.kangtaicloud.ui.store.BuyBraceletsActivity;
import com.zzwxjc.common.baserx.RxBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "my" tab and the pages it opens: VIP, materials, my share, feedback, help and about. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    /**
     * A fresh phone per test, so each test's user is new on the shared server; the default
     * nickname shown uses this phone's characters from index 7 on.
     */
    private String phone;

    @Before
    public void setUp() {
        TestBackend.server.port();
        // Clears any stored user left by an earlier test before a new phone is taken.
        DataManager.clearUserData();
        phone = TestBackend.newPhone();
    }

    /** The app from its start, a user logged in, on the my tab. */
    private MainActivity myTab(boolean loggedIn) {
        if (loggedIn) {
            TestBackend.loginNewUser(phone, "secret1");
        }
        MainActivity main = TestBackend.startApp();
        // Bus value 3 switches the main pager to the my tab, then the test settles so the tab's
        // views are in place before it returns.
        RxBus.getInstance().post("SWITCH_MAIN_PAGE", 3);
        TestBackend.settle();
        return main;
    }

    /** Taps the shown view whose text is exactly this (or the clickable view holding it). */
    private static void tap(Object where, String text) {
        ArrayList<View> found = new ArrayList<>();
        View root = where instanceof Activity ? ((Activity) where).getWindow().getDecorView() : (View) where;
        // findViewsWithText also matches views whose text merely contains the wanted string,
        // ignoring case, so the next line keeps only TextViews whose text equals it exactly.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !(v instanceof TextView) || !text.equals(((TextView) v).getText().toString()));
        // Throws if no shown text matches; when several match, the first in tree order is used.
        View v = found.get(0);
        // Labels are often plain TextViews inside a clickable row, so the click goes to the
        // nearest clickable ancestor.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Settles after every tap so toasts, dialogs and started activities are in place for the
        // next assertion.
        TestBackend.settle();
    }

    private static View dialog() {
        // The newest dialog's root view, for tapping dialog buttons by their text.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static Class<?> started() throws ClassNotFoundException {
        // Consumes the next recorded start intent, so each call sees a different tap's target;
        // throws if no activity was started.
        return Class.forName(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    private static void resume(Activity activity) {
        // Pausing then resuming runs the page's onResume again, which is how a page reloads after
        // the server changed, as after markPaid.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        TestBackend.settle();
    }

    private static String text(Activity activity, int id) {
        // Trimmed, so padding spaces in the layout text don't upset equals or startsWith checks.
        return ((TextView) activity.findViewById(id)).getText().toString().trim();
    }

    private static int icon(Activity activity) {
        // The resource id the level badge's drawable was created from, which tells the plain and
        // VIP level icons apart.
        return shadowOf(((ImageView) activity.findViewById(R.id.u_level)).getDrawable()).getCreatedFromResId();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theMyTabShowsTheUserAndOpensEachEntry() throws Exception {
        MainActivity main = myTab(false);
        assertTrue(TestBackend.texts(main).containsAll(Arrays.asList("请登录", "客服电话：400-820-6688")));
        tap(main, "意见反馈");
        // Without a user, an entry that needs one toasts a login request and starts LoginActivity
        // in place of its page.
        assertEquals("请先登录", toast());
        assertEquals(LoginActivity.class, started());

        // Cleared again so the logged-in run starts from an empty store before myTab(true) logs in
        // a new user.
        DataManager.clearUserData();
        main = myTab(true);
        assertTrue(TestBackend.texts(main).containsAll(Arrays.asList("康泰用户" + phone.substring(7), "普通会员")));
        assertEquals(R.mipmap.level_no_vip, icon(main));
        // Each label paired with the activity it must start; the invite entry leads to the VIP
        // page and both store entries to the same bracelet page.
        Object[][] entries = {{"我的订单", UserOrderListActivity.class}, {"我的体检", InspectOrderListActivity.class},
                {"购买手环", BuyBraceletsActivity.class}, {"特惠商品", BuyBraceletsActivity.class}, {"邀请好友", MyVipActivity.class},
                {"我的消息", MessageListActivity.class}, {"素材库", SuCaiActivity.class}, {"帮助中心", HelpActivity.class},
                {"意见反馈", SuggestActivity.class}, {"关于我们", AboutActivity.class}, {"康泰用户" + phone.substring(7), MySettingActivity.class},
                {"查看体检报告", SMRZActivity.class}};
        // Because started activities are only recorded, the main activity keeps its views and each
        // label stays tappable in turn; the label passed to assertEquals names a failing entry.
        for (Object[] entry : entries) {
            tap(main, (String) entry[0]);
            assertEquals((String) entry[0], entry[1], started());
        }
        tap(main, "客服电话：400-820-6688");
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The service line starts a dial intent carrying the number as a tel: URI.
        assertEquals("tel:400-820-6688", dial.getDataString());
        // concerns are for VIP members only
        tap(main, "亲情关注");
        // A non-VIP user gets a dialog offering membership in place of the concern page.
        assertTrue(TestBackend.texts(dialog()).contains("该功能仅对VIP会员开放，是否开通？"));
    }

    private MyVipActivity vipPage() {
        tap(myTab(true), "邀请好友");
        return TestBackend.next();
    }

    /** Buy on the VIP page: years, then the pay choice; returns the order number. */
    private static String buy(MyVipActivity vip, int years, String pay) {
        // The page's order number before buying, so a second purchase on the same page can be told
        // from the first.
        String before = vip.orderNo;
        tap(vip, "开通会员");
        // The loop takes the dialog to open at one year: years - 1 taps on + reach the wanted
        // count, so 2 years means one tap.
        for (int i = 1; i < years; i++) {
            tap(dialog(), "+");
        }
        tap(dialog(), "确定");
        tap(dialog(), pay);
        // Order creation is asynchronous; the number must change, not just be non-null, because a
        // second buy starts with the first order's number already set.
        TestBackend.waitFor(() -> vip.orderNo != null && !vip.orderNo.equals(before));
        return vip.orderNo;
    }

    @Test
    public void buyingVipIsLeftUnpaidAndSharingIsNotDone() {
        MyVipActivity vip = vipPage();
        assertTrue(TestBackend.texts(vip).containsAll(Arrays.asList("普通用户", "开通会员享受更多权益", "暂无邀请，快去邀请好友吧")));
        assertTrue(text(vip, R.id.con_tv).startsWith("高级会员权益"));

        String ali = buy(vip, 1, "支付宝支付");
        // The first pay choice ends in a failure toast, leaving its order unpaid.
        TestBackend.waitFor(() -> "支付失败".equals(toast()));
        String wx = buy(vip, 2, "微信支付");
        assertFalse(ali.equals(wx));
        // Feeds pay result code -2 back to the app, which reports it as cancelled.
        TestBackend.wxPayAnswer(-2);
        assertEquals("支付取消", toast());
        // After reloading, neither the page nor the stored user shows membership.
        resume(vip);
        assertTrue(TestBackend.texts(vip).contains("普通用户"));
        assertFalse(DataManager.getUserData().resultData.getIsVip());
        for (String orderNo : new String[]{ali, wx}) {
            // Both orders, queried from the server, are still NONPAYMENT.
            OrderDetailBean order = TestBackend.await(s -> DataManager.getOrderDetailData(orderNo, TestBackend.ALIVE, s));
            assertEquals("NONPAYMENT", order.resultData.getOrderStatus());
        }

        tap(vip, "分享邀请");
        tap(dialog(), "微信好友");
        assertEquals("分享失败", toast());
    }

    @Test
    public void aPaidVipOrderRaisesTheLevelAndAsksForTheGiftAddress() {
        MyVipActivity vip = vipPage();
        String orderNo = buy(vip, 2, "支付宝支付");
        // Marks the order paid on the server side; the assertion requires markPaid to report
        // success.
        assertTrue(TestBackend.server.markPaid(orderNo));
        resume(vip);
        List<String> texts = TestBackend.texts(vip);
        assertTrue(texts.contains("高级会员"));
        // LocalDate prints as yyyy-MM-dd, so a two-year order bought today must show today's date
        // two years on, followed by the expiry suffix.
        assertTrue(texts.contains(java.time.LocalDate.now().plusYears(2) + "到期"));

        // Puts one address on the server first, with a null first argument; the step below picks
        // it by its joined province, city, district and street text.
        TestBackend.<BaseBean>await(s -> DataManager.updateAddress(null, "张三", "13900001111", "浙江省", "杭州市", "西湖区", "文三路1号",
                TestBackend.ALIVE, s));
        // A fresh start of the app raises the dialog asking the new member to fill in the gift
        // address.
        MainActivity main = TestBackend.startApp();
        tap(dialog(), "去填写");
        AddressListActivity addresses = TestBackend.next();
        tap(addresses, "浙江省杭州市西湖区文三路1号");
        tap(dialog(), "确定");
        // Choosing the address and confirming closes the list; the server then moves the order to
        // WAITDELIVER with that receiver.
        TestBackend.waitFor(addresses::isFinishing);
        assertEquals("保存成功", toast());
        OrderDetailBean order = TestBackend.await(s -> DataManager.getOrderDetailData(orderNo, TestBackend.ALIVE, s));
        assertEquals("WAITDELIVER", order.resultData.getOrderStatus());
        assertEquals("张三", order.resultData.getReciverName());
        // Back on the new main activity's my tab, the level text and badge show membership.
        RxBus.getInstance().post("SWITCH_MAIN_PAGE", 3);
        TestBackend.settle();
        assertTrue(TestBackend.texts(main).contains("高级会员"));
        assertEquals(R.mipmap.user_level, icon(main));
    }

    /** A friend signs up on the web page the share link opens, which carries the inviter's id. */
    private static void signUpThroughShareLink(String friend, String inviterId) throws Exception {
        // Asks the server to send a code to the friend's phone; lastCode reads it back from the
        // server.
        TestBackend.<BaseBean>await(s -> DataManager.sendCode(friend, TestBackend.ALIVE, s));
        // Posts straight to the register endpoint as the share page would; api.base.url has to end
        // with a slash for this path to join.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("api.base.url") + "v1/front/register").openConnection();
        // Writing to the output stream makes HttpURLConnection send a POST with the form body.
        c.setDoOutput(true);
        c.getOutputStream().write(("phone=" + friend + "&password=secret1&code=" + TestBackend.server.lastCode(friend)
                + "&inviteUserId=" + inviterId).getBytes());
        // Only the first response line is read, and it must hold a true resultStatus.
        assertTrue(new Scanner(c.getInputStream()).nextLine().contains("\"resultStatus\":true"));
    }

    @Test
    public void invitedFriendsShowOnTheVipPageAndInMyShare() throws Exception {
        String friend = TestBackend.newPhone();
        TestBackend.loginNewUser(phone, "secret1");
        // The inviter id is the logged-in user's id from the stored data.
        signUpThroughShareLink(friend, DataManager.getUserId());
        MyVipActivity vip = vipPage();
        // The invite summary names the friend by the default nickname with a count of 1, and
        // in_users holds one entry.
        assertTrue(TestBackend.texts(vip).contains("康泰用户" + friend.substring(7) + "等1位会员"));
        assertEquals(1, ((ViewGroup) vip.findViewById(R.id.in_users)).getChildCount());

        vip.findViewById(R.id.have_invite).performClick();
        Activity share = TestBackend.next();
        // My share lists the count, the friend's full phone and their plain-user level.
        assertTrue(TestBackend.texts(share).containsAll(Arrays.asList("已邀请 1 人", friend, "普通用户")));
    }

    @Test
    public void aPosterIsSavedAndACopywritingCopied() throws Exception {
        tap(myTab(true), "素材库");
        SuCaiActivity materials = TestBackend.next();
        assertTrue(TestBackend.texts(materials).containsAll(Arrays.asList("海选素材库", "朋友圈推广文案", "康泰用户" + phone.substring(7),
                "健康生活", "关爱家人", "运动打卡", "心率血压随时测，家人健康我关心。")));
        // The QR image loads asynchronously; the poster steps run once it is there.
        TestBackend.waitFor(() -> ((ImageView) materials.findViewById(R.id.qr_img)).getDrawable() != null);

        tap(materials, "关爱家人");
        tap(materials, "保存海报");
        tap(dialog(), "保存图片");
        // Without WRITE_EXTERNAL_STORAGE the save is refused with a toast; once granted, the same
        // steps add exactly one non-empty file to the save folder.
        assertEquals("权限被拒绝", toast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int before = saved().length;
        tap(materials, "保存海报");
        tap(dialog(), "保存图片");
        assertEquals("照片保存成功", toast());
        assertEquals(before + 1, saved().length);

        RecyclerView copies = materials.findViewById(R.id.recycler_view);
        // Row 1's button copies that card's text, which the clipboard check below expects.
        tap(copies.getChildAt(1), "复制文案并分享");
        TestBackend.waitFor(() -> "文字已复制，分享到朋友圈请粘贴！".equals(toast()));
        ClipboardManager clipboard = (ClipboardManager) materials.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("心率血压随时测，家人健康我关心。", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Four pictures in the phone's gallery, then the feedback page. */
    private SuggestActivity feedbackPage() throws Exception {
        // Four small files in the public pictures folder give the picker something to list; their
        // bytes are labels, not image data.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        for (int i = 0; i < 4; i++) {
            Files.write(new File(pictures, "p" + i + ".png").toPath(), ("picture " + i).getBytes());
        }
        tap(myTab(true), "意见反馈");
        return TestBackend.next();
    }

    /** Opens the picker from the add cell, taps the given gallery pictures and hands its result back. */
    private static Activity pick(SuggestActivity page, int... pictures) {
        RecyclerView grid = page.findViewById(R.id.rvPicture);
        // The last cell of the picture grid is the add cell, which opens the picker for a result.
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        Intent request = shadowOf(page).getNextStartedActivityForResult().intent;
        Activity picker = TestBackend.open(request);
        // The gallery grid is found by a fixed path: the content view's first child, then that
        // child's second child.
        GridView gallery = (GridView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        for (int i : pictures) {
            // The picker may close itself during the clicks, after which no more items are tapped
            // and no done button is pressed.
            if (!picker.isFinishing()) {
                gallery.performItemClick(gallery.getChildAt(i), i, i);
            }
        }
        if (!picker.isFinishing()) {
            // The done label counts picks capped at 3: picking four taps the 3/3 label.
            tap(picker, "完成(" + Math.min(pictures.length, 3) + "/3)");
        }
        // Hands the picker's result back to the feedback page by hand; the picker is returned so
        // its intent can be checked.
        shadowOf(page).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        TestBackend.settle();
        return picker;
    }

    @Test
    public void feedbackSendsItsTextWithThePicturesUploadedOneByOne() throws Exception {
        SuggestActivity page = feedbackPage();
        tap(page, "提交");
        // Empty text is refused first, then missing pictures, each with its own toast.
        assertEquals("请输入内容", toast());
        ((EditText) page.findViewById(R.id.sugg_ed)).setText("睡眠数据不准");
        tap(page, "提交");
        assertEquals("请选择图片", toast());

        pick(page, 0, 2);
        tap(page, "提交");
        TestBackend.waitFor(page::isFinishing);
        assertEquals("提交成功", toast());
        // The server's record of this user's last suggestion holds the text and the image URLs
        // joined by semicolons.
        JsonObject sent = TestBackend.server.lastSuggestion(phone);
        assertEquals("睡眠数据不准", sent.get("content").getAsString());
        String[] urls = sent.get("image").getAsString().split(";");
        assertEquals(2, urls.length);
        // Two distinct URLs under the base URL's files/ path show each picture was uploaded on its
        // own.
        assertFalse(urls[0].equals(urls[1]));
        assertTrue(urls[0].startsWith(System.getProperty("api.base.url") + "files/"));
    }

    @Test
    public void atMostThreePicturesArePicked() throws Exception {
        SuggestActivity page = feedbackPage();
        RecyclerView grid = page.findViewById(R.id.rvPicture);
        pick(page, 0, 1, 2, 3);
        // Four picks hit the limit of three: a toast, and the grid holds three pictures with no
        // add cell.
        assertEquals("最多选择3张图片", toast());
        assertEquals(3, grid.getAdapter().getItemCount());

        // one removed: the add cell is back and the picker allows one more
        tap(grid.getChildAt(0), "×");
        // After one removal the count is still 3: two pictures plus the add cell again.
        assertEquals(3, grid.getAdapter().getItemCount());
        Activity picker = pick(page, 3, 0);
        // The picker is given a selectLimit of one, since two pictures remain.
        assertEquals(1, picker.getIntent().getIntExtra("selectLimit", 0));
        assertEquals(3, grid.getAdapter().getItemCount());
        // Picking 3 then 0 under a limit of one still ends at three items, all laid out.
        assertEquals(3, grid.getChildCount());
    }

    @Test
    public void helpAndAboutOpenTheirInfoPages() {
        // Logged out, help and about still open.
        MainActivity main = myTab(false);
        tap(main, "帮助中心");
        Activity help = TestBackend.next();
        assertTrue(TestBackend.texts(help).containsAll(Arrays.asList("如何绑定手环", "数据为什么没有同步", "订单何时发货")));
        tap(help, "数据为什么没有同步");
        Activity info = TestBackend.next();
        assertTrue(TestBackend.texts(info).containsAll(Arrays.asList("帮助中心", "数据为什么没有同步")));
        // The info page shows the tapped question's answer under the help title.
        assertEquals("请确认手环电量充足且已连接，下拉健康页即可重新同步。", text(info, R.id.info_content));

        tap(main, "关于我们");
        Activity about = TestBackend.next();
        assertTrue(TestBackend.texts(about).contains("当前版本 V1.0.0"));
        assertTrue(text(about, R.id.about_content).startsWith("康泰云端是一款"));
        // The privacy link opens the same kind of info page as the help answers.
        tap(about, "隐私政策");
        info = TestBackend.next();
        assertEquals("我们仅在提供服务所必需的范围内收集您的手机号和健康数据，未经您同意不会向第三方提供。", text(info, R.id.info_content));
    }

    /** The pictures saved to the phone's storage. */
    private static File[] saved() {
        // Only non-empty files count, and a missing folder, for which listFiles gives null, counts
        // as none, so a count taken before the first save still works.
        File[] files = new File(Constants.SAVE_ROOT_PATH).listFiles(f -> f.length() > 0);
        return files == null ? new File[0] : files;
    }
}
