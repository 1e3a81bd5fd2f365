/*
 * Drives the inspection-package screens under Robolectric against TestBackend's server. Screens
 * are reached by clicks, and the test waits for their text to appear. Results are cross-checked
 * through DataManager calls and server hooks such as markPaid and answerNext. Each test runs as a
 * freshly registered user with toasts cleared. The shared helpers do the following: click performs
 * a click and drains the main looper, find searches a view tree depth-first for an exact text,
 * choose clicks a label in the latest dialog, fill sets the three examinee fields, and toast waits
 * for a message and then clears it.
 */
package com.syrora.kangtaicloud.shop;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.TestBackend;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.BuyVipBean;
import com.syrora.kangtaicloud.data.bean.OrderListBean;
import com.syrora.kangtaicloud.ui.health.BuyInspectActivity;
import com.syrora.kangtaicloud.ui.health.BuyInspectDetailActivity;
import com.syrora.kangtaicloud.ui.health.EditInspectInfoActivity;
import com.syrora.kangtaicloud.ui.health.presenter.BuyInspectActivityPresenter;
import com.syrora.kangtaicloud.ui.main.MainActivity;
import com.zzwxjc.common.baserx.RxBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import static com.syrora.kangtaicloud.TestBackend.ALIVE;
import static com.syrora.kangtaicloud.TestBackend.next;
import static com.syrora.kangtaicloud.TestBackend.texts;
import static com.syrora.kangtaicloud.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Inspection packages: list, detail, buy (unpaid), the examinee's info and the inspection orders. */
@RunWith(RobolectricTestRunner.class)
public class InspectTest {

    @Before
    public void user() {
        TestBackend.server.port();
        DataManager.clearUserData();
        // A new phone number per test means orders().get(0) can only be an order placed in this
        // test.
        TestBackend.loginNewUser(TestBackend.newPhone(), "secret1");
        // Clearing old toasts keeps a message from an earlier test from satisfying a later toast()
        // wait.
        ShadowToast.reset();
    }

    @Test
    public void aPackageBoughtFromHomeStaysUnpaidAndOncePaidTakesTheExamineeInfo() {
        BuyInspectDetailActivity detail = packageDetail("基础体检套餐");
        assertTrue(texts(detail).containsAll(Arrays.asList("男女通用", "当天出结果", "普通用户：¥399")));
        click(detail.findViewById(R.id.buy_btn));
        choose("支付宝支付");
        // The order keeps its price in hundredths: the ¥399 shown becomes 39900 from
        // getTotalPrice.
        toast("支付失败");
        OrderListBean.ResultData order = orders().get(0);
        assertEquals(detail.orderNo, order.getOrderNo());
        assertEquals("NONPAYMENT", order.orderStatus);
        assertEquals(39900, order.getTotalPrice());

        // Marking the order paid on the server skips the client payment, which was left failed
        // above.
        assertTrue(TestBackend.server.markPaid(detail.orderNo));
        MainActivity main = TestBackend.startApp();
        // Page index 3 is posted and settled before the click so that my_inspect is on screen.
        RxBus.getInstance().post("SWITCH_MAIN_PAGE", 3);
        TestBackend.settle();
        click(main.findViewById(R.id.my_inspect));
        Activity list = next();
        waitFor(() -> texts(list).contains("填写体检信息"));
        assertTrue(texts(list).containsAll(Arrays.asList("未体检信息", "已体检信息", "基础体检套餐", "¥399", "¥599")));
        // find returns the TextView carrying that text, and that view receives the click.
        click(find(list.getWindow().getDecorView(), "填写体检信息"));
        Activity edit = next();
        waitFor(() -> texts(edit).contains("基础体检套餐"));
        fill(edit, "王五", "11010119900307123X", "13700002222");
        // Tapping this field opens a dialog; its positive button accepts the preselected time.
        click(edit.findViewById(R.id.t_ed_4));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        click(edit.findViewById(R.id.sub_btn));
        toast("信息提交成功");
        assertTrue(edit.isFinishing());
        // onResume is called by hand to make the list reload. The ID number then replaces the
        // prompt to fill in the info.
        new Instrumentation().callActivityOnResume(list);
        waitFor(() -> texts(list).contains("11010119900307123X"));
        assertFalse(texts(list).contains("填写体检信息"));
    }

    @Test
    public void theSecondPackageWithWechatPayIsOrderedUnpaidAndListedNowhere() {
        BuyInspectDetailActivity detail = packageDetail("心脑血管专项套餐");
        assertTrue(texts(detail).containsAll(Arrays.asList("中老年推荐", "高级会员：¥699")));
        click(detail.findViewById(R.id.buy_btn));
        choose("微信支付");
        // orderNo is set only after the purchase request returns, so the test waits for it before
        // checking toasts.
        waitFor(() -> detail.orderNo != null);
        TestBackend.settle();
        // no pay result until WeChat answers; a failed answer shows and the order stays unpaid
        assertFalse(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付"));
        // After WeChat answers −1, the failure toast appears, and the later assertions show the
        // order is still unpaid.
        TestBackend.wxPayAnswer(-1);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        OrderListBean.ResultData order = orders().get(0);
        assertEquals("NONPAYMENT", order.orderStatus);
        // 89900 matches the ¥899 price shown on the package list for this package.
        assertEquals(89900, order.getTotalPrice());
        Activity list = TestBackend.open(new Intent(RuntimeEnvironment.getApplication(), com.syrora.kangtaicloud.ui.health.InspectOrderListActivity.class));
        waitFor(() -> texts(list).contains("暂无数据"));
        assertFalse(texts(list).contains("心脑血管专项套餐"));
        click(find(list.getWindow().getDecorView(), "已体检信息"));
        // Clicking the second tab label moves the pager to index 1.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) list.findViewById(R.id.view_pager)).getCurrentItem());
        waitFor(() -> texts(list).contains("暂无数据"));
    }

    @Test
    public void examineeInfoRefusesEachMissingFieldAndShowsTheServersError() {
        // The order is placed through DataManager directly with package "1" and "WX", so no screen
        // is involved.
        String no = TestBackend.<BuyVipBean>await(s -> DataManager.buyInspect("1", "WX", ALIVE, s)).resultData.orderNo;
        assertTrue(TestBackend.server.markPaid(no));
        Activity edit = TestBackend.open(new Intent(RuntimeEnvironment.getApplication(), EditInspectInfoActivity.class)
                .putExtra(EditInspectInfoActivity.BUY_ORDER_ID_KEY, no));
        // Each submit fills one more field than the one before. The toasts therefore show the
        // order in which the checks run: name, ID number, phone, then time. A format error for the
        // four-digit ID "1101" comes last.
        click(edit.findViewById(R.id.sub_btn));
        toast("请填写姓名");
        fill(edit, "王五", "", "");
        click(edit.findViewById(R.id.sub_btn));
        toast("请填写身份证号");
        fill(edit, "王五", "1101", "");
        click(edit.findViewById(R.id.sub_btn));
        toast("请填写手机号");
        fill(edit, "王五", "1101", "13700002222");
        click(edit.findViewById(R.id.sub_btn));
        toast("请选择体检时间");
        click(edit.findViewById(R.id.t_ed_4));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        click(edit.findViewById(R.id.sub_btn));
        toast("身份证号格式错误");
        // The screen stays open after the format error, so no further submit is needed to keep the
        // form.
        assertFalse(edit.isFinishing());
    }

    @Test
    public void theOrderListReloadsOnReturnAfterARotationAndARefreshWithoutDataEmptiesIt() {
        MainActivity main = TestBackend.startApp();
        RxBus.getInstance().post("SWITCH_MAIN_PAGE", 3);
        TestBackend.settle();
        click(main.findViewById(R.id.my_inspect));
        // The list is recreated before any order exists, so the later onResume must load the order
        // by itself.
        Activity list = TestBackend.recreate(next());
        String no = TestBackend.<BuyVipBean>await(s -> DataManager.buyInspect("1", "WX", ALIVE, s)).resultData.orderNo;
        assertTrue(TestBackend.server.markPaid(no));
        new Instrumentation().callActivityOnResume(list);
        waitFor(() -> texts(list).contains("填写体检信息"));
        // The next order-list answer carries no resultData. After that reload the fill-in prompt
        // has to disappear from the list.
        TestBackend.server.answerNext("GET v1/front/examination/order", "{\"resultStatus\":true}");
        new Instrumentation().callActivityOnResume(list);
        waitFor(() -> !texts(list).contains("填写体检信息"));
    }

    @Test
    public void aPackagePageThatFailedToLoadIsAskedForAgainAndARefreshWithoutDataEmptiesTheList() throws Exception {
        MainActivity main = TestBackend.startApp();
        click(main.findViewById(R.id.home_ckbg));
        BuyInspectActivity packages = next();
        RecyclerView rv = packages.findViewById(R.id.recycler_view);
        TwinklingRefreshLayout refresh = packages.findViewById(R.id.refresh_layout);
        waitFor(() -> find(rv, "基础体检套餐") != null);
        // both is the item count at the default page size, used as the baseline for the later
        // counts.
        int both = rv.getAdapter().getItemCount();
        // one package a page
        Field pageSize = BuyInspectActivityPresenter.class.getDeclaredField("pageSize");
        pageSize.setAccessible(true);
        // The presenter's pageSize field is private and holds a String, so it is set through
        // reflection to "1".
        pageSize.set(packages.getP(), "1");
        refresh.startRefresh();
        // With one package per page, a refresh shows one item fewer than both.
        waitFor(() -> rv.getAdapter().getItemCount() == both - 1);
        TestBackend.down();
        try {
            refresh.startLoadMore();
            waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("获取数据失败"));
        } finally {
            // up() runs in finally, so the server is restored even when the wait throws.
            TestBackend.up();
        }
        // A second load more asks again for the page that failed, and the count returns to both.
        refresh.startLoadMore();
        waitFor(() -> rv.getAdapter().getItemCount() == both);

        // A refresh answered without resultData must leave the list without the package.
        TestBackend.server.answerNext("GET v1/front/health/examination", "{\"resultStatus\":true}");
        refresh.startRefresh();
        TestBackend.settle();
        assertNull(find(rv, "基础体检套餐"));
    }

    private static BuyInspectDetailActivity packageDetail(String title) {
        MainActivity main = TestBackend.startApp();
        click(main.findViewById(R.id.home_ckbg));
        Activity packages = next();
        RecyclerView rv = packages.findViewById(R.id.recycler_view);
        waitFor(() -> find(rv, title) != null);
        // Both packages show two prices each, four labels in all.
        assertTrue(texts(rv).containsAll(Arrays.asList("高级会员：¥299", "普通用户：¥399", "高级会员：¥699", "普通用户：¥899")));
        View row = find(rv, title);
        // The search climbs from the TextView to its ancestor that is a direct child of the
        // RecyclerView, so the click lands on the item view.
        while (row.getParent() != rv) {
            row = (View) row.getParent();
        }
        click(row);
        BuyInspectDetailActivity detail = next();
        waitFor(() -> texts(detail).contains(title));
        // the sold count includes paid orders
        assertTrue(((TextView) detail.findViewById(R.id.b_num)).getText().toString().matches("已购买：\\d+人"));
        return detail;
    }

    private static List<OrderListBean.ResultData> orders() {
        // Requests page "1" with page size "20" and returns the resultData list of that answer.
        return TestBackend.<OrderListBean>await(s -> DataManager.getOrderListBean("1", "20", ALIVE, s)).resultData;
    }

    private static void fill(Activity a, String name, String idCard, String phone) {
        ((EditText) a.findViewById(R.id.e_ed_1)).setText(name);
        ((EditText) a.findViewById(R.id.e_ed_2)).setText(idCard);
        ((EditText) a.findViewById(R.id.e_ed_3)).setText(phone);
    }

    private static void click(View v) {
        // The test fails if no click listener handled the click. Idling then runs the main-thread
        // work the click posted.
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void choose(String label) {
        Dialog d = ShadowDialog.getLatestDialog();
        click(find(d.getWindow().getDecorView(), label));
    }

    /**
     * Matches the whole text exactly and returns the first match in child order; returns null when
     * nothing matches.
     */
    private static View find(View v, String label) {
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        // Clearing after the match means the next toast() call needs a fresh message.
        ShadowToast.reset();
    }
}
