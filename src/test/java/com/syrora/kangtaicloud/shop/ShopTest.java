/*
 * Drives the shop screens through Robolectric against the test backend. Each test logs in a fresh
 * user, seeds addresses and orders through DataManager calls wrapped in TestBackend.await, then
 * taps through activities and checks texts, toasts and the server's copy of the order. UI steps go
 * through click, which idles the main looper after each tap, and next, which yields the activity
 * started last, so calls must follow the order in which the app opens screens. Server reads
 * (orders, detail, paid, addresses) confirm what the UI did, and in these tests an order becomes
 * paid only through markPaid. Each toast is matched and then reset, so every check sees only the
 * newest one.
 */
package com.syrora.kangtaicloud.shop;

import android.app.Activity;
import android.app.AlertDialog;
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
import com.syrora.kangtaicloud.data.bean.AddressListBean;
import com.syrora.kangtaicloud.data.bean.BaseBean;
import com.syrora.kangtaicloud.data.bean.BuyVipBean;
import com.syrora.kangtaicloud.data.bean.CheckPayStatueBean;
import com.syrora.kangtaicloud.data.bean.OrderDetailBean;
import com.syrora.kangtaicloud.data.bean.OrderListBean;
import com.syrora.kangtaicloud.data.bean.PlaceOrderBean;
import com.syrora.kangtaicloud.ui.order.AddAddressActivity;
import com.syrora.kangtaicloud.ui.order.AddressListActivity;
import com.syrora.kangtaicloud.ui.order.OrderHelpActivity;
import com.syrora.kangtaicloud.ui.order.UserOrderDetailActivity;
import com.syrora.kangtaicloud.ui.order.UserOrderListActivity;
import com.syrora.kangtaicloud.utils.OrderUtil;
import com.syrora.kangtaicloud.utils.ShowPriceUtil;
import com.zzwxjc.common.baserx.RxBus;
import com.zzwxjc.common.utils.BigDecimalUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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

/** The bracelet shop (product, submit order, unpaid payment), delivery addresses, the order list and detail. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /**
     * Runs before each test: it drops any saved session and logs in a newly registered phone, so
     * every test starts with no addresses or orders of its own.
     */
    @Before
    public void user() {
        TestBackend.server.port();
        DataManager.clearUserData();
        TestBackend.loginNewUser(TestBackend.newPhone(), "secret1");
        // Clears earlier toasts so the first toast() wait cannot match a message left over from
        // login.
        ShadowToast.reset();
    }

    @Test
    public void braceletOrderFromTheMyTabIsPlacedAndStaysUnpaid() {
        // Seeds one address on the server first, so the submit page loads it as the default and
        // its name shows once loaded.
        address("张三");
        Activity submit = submitPage();
        waitFor(() -> texts(submit).contains("张三"));
        // Raises the quantity from 1 to 2, so at the product price of 299 the bottom price becomes
        // 2 × 299 = 598.0.
        click(submit, R.id.sb_order_add);
        assertEquals("598.0", text(submit, R.id.sb_order_price_bottom));
        click(submit, R.id.sb_order_pay);
        // The pay attempt fails here, yet the order is already placed, so the page still moves on
        // to the order detail and finishes itself.
        choose("支付宝支付");
        toast("支付失败");
        Activity detail = next();
        assertTrue(detail instanceof UserOrderDetailActivity && submit.isFinishing());
        OrderListBean.ResultData order = orders().get(0);
        assertEquals("2", order.getAmount());
        // The total price is held in cents: 598.0 × 100 = 59800.
        assertEquals(59800, order.getTotalPrice());
        assertEquals("NONPAYMENT", order.orderStatus);
        // the pay check and the detail answer race; either way the order shows unpaid
        waitFor(() -> texts(detail).contains("正在支付中") || texts(detail).contains("待付款"));
        // The pay-state check reports "0" for an order the server still holds as unpaid.
        assertEquals("0", paid(order.getOrderNo()));
    }

    @Test
    public void anAddressPickedFromTheListAndWechatPayPlaceAnUnpaidOrder() {
        address("张三");
        address("李四");
        Activity submit = submitPage();
        waitFor(() -> texts(submit).contains("张三"));
        // Opens the address list from the submit page; tapping a row there hands it back to the
        // submit page and closes the list.
        click(submit, R.id.add_lin);
        Activity list = next();
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        waitFor(() -> row(rv, "李四") != null);
        click(row(rv, "李四"));
        assertTrue(list.isFinishing());
        assertTrue(texts(submit).contains("李四"));
        ((EditText) submit.findViewById(R.id.sb_order_num)).setText("3");
        assertEquals("897.0", text(submit, R.id.sb_order_zj));
        // closing the pay choice places nothing
        click(submit, R.id.sb_order_pay);
        choose("取消");
        // Lets any pending request finish before asking the server, so an empty list really means
        // that no order was sent.
        TestBackend.settle();
        assertTrue(orders().isEmpty());
        click(submit, R.id.sb_order_pay);
        choose("微信支付");
        assertTrue(next() instanceof UserOrderDetailActivity);
        assertTrue(submit.isFinishing());
        OrderListBean.ResultData order = orders().get(0);
        assertEquals("3", order.getAmount());
        assertEquals("NONPAYMENT", order.orderStatus);
        // The server's detail keeps the picked address, not the default first one.
        assertEquals("李四", detail(order.getOrderNo()).getReciverName());
        assertEquals("0", paid(order.getOrderNo()));
    }

    @Test
    public void submitRefusesAMissingQuantityOrAddressAndKeepsAtLeastOne() {
        Activity submit = submitPage();
        // With no address and a default quantity of 1, the total is 1 × 299 = 299.0 and the hint
        // to add an address is visible.
        waitFor(() -> "299.0".equals(text(submit, R.id.sb_order_zj)));
        assertEquals(View.VISIBLE, submit.findViewById(R.id.show_add).getVisibility());
        // Decreasing below 1 is refused and a typed 0 is rewritten to 1, so the quantity does not
        // drop under one.
        click(submit, R.id.sb_order_sub);
        assertEquals("1", text(submit, R.id.sb_order_num));
        EditText num = submit.findViewById(R.id.sb_order_num);
        num.setText("0");
        assertEquals("1", text(submit, R.id.sb_order_num));
        // An empty field leaves the last total in place, but paying then stops with the
        // empty-goods toast.
        num.setText("");
        assertEquals("299.0", text(submit, R.id.sb_order_zj));
        click(submit, R.id.sb_order_pay);
        toast("选择商品不能为空");
        // With 4 items the bottom price is 4 × 299 = 1196.0; the order is still refused because no
        // address exists.
        num.setText("4");
        assertEquals("1196.0", text(submit, R.id.sb_order_price_bottom));
        click(submit, R.id.sb_order_pay);
        toast("请填写收获地址");
        assertTrue(orders().isEmpty());
    }

    @Test
    public void priceAndStateTextsFollowTheCodedRules() {
        // getShowPrice takes cents: a negative value shows ¥0, 5 becomes ¥0.05, 1250 keeps two
        // decimals as ¥12.50, and a whole amount such as 1200 drops them as ¥12.
        assertEquals("¥0", ShowPriceUtil.getShowPrice(-5));
        assertEquals("¥0.05", ShowPriceUtil.getShowPrice(5));
        assertEquals("¥0.45", ShowPriceUtil.getShowPrice(45));
        assertEquals("¥12.50", ShowPriceUtil.getShowPrice(1250));
        assertEquals("¥12", ShowPriceUtil.getShowPrice(1200));
        // The decimal helpers take strings: 1999 / 100 = 19.99 and 3 × 19.99 = 59.97, compared
        // with zero tolerance.
        assertEquals(19.99, BigDecimalUtil.div("1999", "100"), 0);
        assertEquals(59.97, BigDecimalUtil.mul("3", "19.99"), 0);
        // One state maps to different texts in each method (list label, detail label, button
        // labels), and an unknown state gets the fallback text.
        assertEquals("待付款", OrderUtil.getOrderStateList("NONPAYMENT"));
        assertEquals("已退单", OrderUtil.getOrderStateList("CANCEL"));
        assertEquals("取消订单", OrderUtil.getOrderStateZh("CANCEL"));
        assertEquals("申请售后", OrderUtil.getOrderBtnList("ORDERFINISH"));
        assertEquals("再次购买", OrderUtil.getOrderBtnZh("ORDERFINISH"));
        assertEquals("未知", OrderUtil.getOrderBtnZh("X"));
    }

    @Test
    public void addressesAreAddedEditedAndDeletedFromTheSettings() {
        // Reaches the address list through the my tab, the settings page and its address entry.
        click(myTab(), R.id.login_layout);
        click(next(), R.id.my_address);
        Activity list = next();
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        waitFor(() -> row(rv, "+ 新增收货地址") != null);
        click(row(rv, "+ 新增收货地址"));
        Activity add = next();
        fill(add, "王五", "13700002222", "长安街1号");
        // Opens the region picker and accepts its default selection with the positive button; the
        // saved row later shows that region in front of the street.
        click(add, R.id.select_ss);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        click(add, R.id.smrz_btn);
        toast("保存成功");
        assertTrue(add.isFinishing());

        resume(list);
        // Each row shows the name and the phone joined by four spaces.
        waitFor(() -> row(rv, "王五    13700002222") != null);
        assertTrue(texts(rv).contains("北京市北京市东城区长安街1号"));
        // The edit icon of the only row opens the same form, already filled with the saved region.
        click(rv.getChildAt(0).findViewById(R.id.edit_address));
        Activity edit = next();
        assertEquals("北京市北京市东城区", text(edit, R.id.select_ss));
        fill(edit, "赵六", "13700003333", "长安街2号");
        click(edit, R.id.smrz_btn);
        toast("保存成功");
        resume(list);
        waitFor(() -> row(rv, "赵六    13700003333") != null);
        // Editing replaced the address instead of adding one, so the server still holds exactly
        // one.
        assertEquals(1, addresses().size());

        // Marks the row's select box; the title's right-hand action then deletes the marked
        // address.
        click(rv.getChildAt(0).findViewById(R.id.address_select));
        click(list, R.id.m_right_text);
        toast("删除成功");
        waitFor(() -> row(rv, "赵六") == null);
        assertTrue(addresses().isEmpty());
    }

    @Test
    public void savingAnAddressRefusesEachMissingFieldAndAPhoneTheServerRejects() {
        // Each save attempt below fills one more field and stops with the toast for the next
        // missing one, in this order: name, phone, region, detail.
        Activity add = TestBackend.open(new Intent(RuntimeEnvironment.getApplication(), AddAddressActivity.class));
        click(add, R.id.smrz_btn);
        toast("请输入收件人");
        fill(add, "王五", "", "");
        click(add, R.id.smrz_btn);
        toast("请输入电话");
        fill(add, "王五", "1234", "");
        click(add, R.id.smrz_btn);
        toast("请选择省市区");
        click(add, R.id.select_ss);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        click(add, R.id.smrz_btn);
        toast("请输入详细地址");
        // All fields pass the page's own checks, but the server refuses the phone 1234, so the
        // page shows a failure and stays open with nothing saved.
        fill(add, "王五", "1234", "长安街1号");
        click(add, R.id.smrz_btn);
        toast("操作失败");
        assertFalse(add.isFinishing());
        assertTrue(addresses().isEmpty());
    }

    @Test
    public void theAddressListRefusesAnEmptyDeleteAndAnEleventhAddress() {
        // Ten addresses fill the list to its limit.
        for (int i = 0; i < 10; i++) {
            address("张三");
        }
        Activity list = TestBackend.open(new Intent(RuntimeEnvironment.getApplication(), AddressListActivity.class));
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        waitFor(() -> row(rv, "张三") != null);
        // Deleting with no row marked only shows a prompt.
        click(list, R.id.m_right_text);
        toast("请选择要删除的地址");
        // Scrolls to position 10, past the ten address rows, so that the add row is laid out and
        // can be found.
        rv.scrollToPosition(10);
        waitFor(() -> row(rv, "+ 新增收货地址") != null);
        click(row(rv, "+ 新增收货地址"));
        toast("增加地址超过上限");
        // At the limit the add form is not started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aPaidVipOrderGetsItsGiftAddressFromTheOrderList() {
        address("张三");
        // Buys a VIP order and marks it paid on the server; the order list then shows it as
        // waiting for a gift address.
        String no = TestBackend.<BuyVipBean>await(s -> DataManager.buyVip("1", "ALI", ALIVE, s)).resultData.orderNo;
        assertTrue(TestBackend.server.markPaid(no));
        RecyclerView rv = orderList().findViewById(R.id.recycler_view);
        waitFor(() -> row(rv, "待填写收货地址") != null);
        // In this row the receiving button asks for an address, and the picked address is
        // confirmed in a second dialog.
        click(row(rv, "待填写收货地址").findViewById(R.id.tv_order_receiving));
        choose("去填写");
        Activity list = next();
        RecyclerView addresses = list.findViewById(R.id.recycler_view);
        waitFor(() -> row(addresses, "张三") != null);
        click(row(addresses, "张三"));
        choose("确定");
        toast("保存成功");
        assertTrue(list.isFinishing());
        // Once an address is set, the server moves the order to waiting for delivery with that
        // receiver.
        assertEquals("WAITDELIVER", detail(no).getOrderStatus());
        assertEquals("张三", detail(no).getReciverName());
    }

    @Test
    public void ordersAreListedByStateCancelledReceivedAndGetAfterSaleHelp() {
        String addressId = address("张三");
        // The order for 3 items is marked paid; the order for 1 item stays unpaid.
        String sent = order(addressId, "3");
        String unpaid = order(addressId, "1");
        assertTrue(TestBackend.server.markPaid(sent));
        Activity list = orderList();
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        waitFor(() -> row(rv, sent) != null && row(rv, unpaid) != null);
        // Each row shows its state, the count after an x, and the buttons for that state; the paid
        // row's total is 3 × 299 = 897.0.
        assertTrue(texts(row(rv, unpaid)).containsAll(Arrays.asList("待付款", "x1", "取消订单", "立即支付")));
        assertTrue(texts(row(rv, sent)).containsAll(Arrays.asList("待收货", "x3", "总价：¥897.0", "申请售后", "确认收货")));

        // On an unpaid row the cancel button cancels after confirmation, and the row then shows
        // the cancelled label.
        click(row(rv, unpaid).findViewById(R.id.tv_order_cancel));
        choose("确定");
        toast("操作成功");
        waitFor(() -> texts(row(rv, unpaid)).contains("已退单"));

        // the second row opens its own order
        click(row(rv, sent));
        Activity detail = next();
        waitFor(() -> texts(detail).contains("待收货"));
        assertTrue(texts(detail).containsAll(Arrays.asList(sent, "顺丰速运")));
        // On a sent order the detail's button confirms receipt; afterwards the order is finished
        // and no buy-again button is shown.
        click(detail, R.id.tv_order_btn);
        choose("确定");
        toast("操作成功");
        waitFor(() -> texts(detail).contains("交易完成"));
        assertFalse(texts(detail).contains("再次购买"));

        resume(list);
        waitFor(() -> texts(row(rv, sent)).contains("已完成"));
        // On a finished row the same cancel button opens the after-sale help page instead.
        click(row(rv, sent).findViewById(R.id.tv_order_cancel));
        Activity help = next();
        assertTrue(help instanceof OrderHelpActivity);
        assertTrue(texts(help).contains("400-820-6688"));
        // The call button starts a dial intent with the help page's number as a tel: URI, not a
        // direct call.
        click(help, R.id.call_phone);
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-820-6688", dial.getDataString());
    }

    @Test
    public void payingAgainFromListOrDetailStaysUnpaidUntilTheServerSaysPaid() {
        // Places one unpaid order for one item, which is then paid again from both the list and
        // the detail.
        String no = order(address("张三"), "1");
        Activity list = orderList();
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        waitFor(() -> row(rv, no) != null);
        // In an unpaid row the receiving button pays; picking a method opens the order detail,
        // which checks the pay state.
        click(row(rv, no).findViewById(R.id.tv_order_receiving));
        choose("微信支付");
        Activity checked = next();
        waitFor(() -> texts(checked).contains("正在支付中") || texts(checked).contains("待付款"));
        // back on it later: the order's own state and action show
        TestBackend.settle();
        // Resuming reloads the detail from the server, which then shows the unpaid order's pay
        // button.
        resume(checked);
        TestBackend.settle();
        assertTrue(texts(checked).contains("立即支付"));

        resume(list);
        click(row(rv, no));
        Activity detail = next();
        waitFor(() -> texts(detail).contains("立即支付"));
        // Paying from the detail with the other method fails and leaves the page in the paying
        // state.
        click(detail, R.id.tv_order_btn);
        choose("支付宝支付");
        toast("支付失败");
        waitFor(() -> texts(detail).contains("正在支付中"));
        assertEquals("0", paid(no));
        // WeChat answers paid: the detail re-checks the server, which still has it unpaid
        resume(detail);
        waitFor(() -> texts(detail).contains("立即支付"));
        // A pay answer of 0 makes the detail ask the server; the server still has the order
        // unpaid, so the page goes back to paying.
        TestBackend.wxPayAnswer(0);
        waitFor(() -> texts(detail).contains("正在支付中"));
        assertEquals("0", paid(no));

        // the paid branch: only test code marks the order paid; any pay answer re-checks the server
        assertTrue(TestBackend.server.markPaid(no));
        // After a resume the detail shows the now-paid order as waiting for receipt.
        resume(detail);
        waitFor(() -> texts(detail).contains("待收货"));
        TestBackend.wxPayAnswer(-2);
        waitFor(() -> texts(detail).contains("支付成功"));
        // In the success state the detail's button opens a new order list and finishes the detail.
        click(detail, R.id.tv_order_btn);
        Activity newer = next();
        assertTrue(newer instanceof UserOrderListActivity);
        assertTrue(detail.isFinishing());
        // the newer list is left: the first one shows its rows again
        TestBackend.close(newer);
        resume(list);
        TestBackend.settle();
        assertTrue(texts(row(rv, no)).contains("待收货"));
    }

    @Test
    public void aLoadMoreThatFailedIsAskedForAgainAndARefreshWithoutListEmptiesIt() {
        String addressId = address("张三");
        // 21 orders are one more than the page size of 20, so the first load fills 20 rows and a
        // second page holds one.
        for (int i = 0; i < 21; i++) {
            order(addressId, "1");
        }
        Activity list = orderList();
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        TwinklingRefreshLayout refresh = list.findViewById(R.id.refresh_layout);
        waitFor(() -> rv.getAdapter().getItemCount() == 20);
        // With the backend down the load-more fails with a toast; up() sits in finally so later
        // steps and tests can reach the server again.
        TestBackend.down();
        try {
            refresh.startLoadMore();
            waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("获取失败"));
        } finally {
            TestBackend.up();
        }
        // The same load-more is asked for again and now adds the 21st row.
        refresh.startLoadMore();
        waitFor(() -> rv.getAdapter().getItemCount() == 21);

        // The next order list reply has a status but no list; a refresh with it clears the rows,
        // so no order number label is left.
        TestBackend.server.answerNext("GET v1/front/order", "{\"resultStatus\":true}");
        refresh.startRefresh();
        TestBackend.settle();
        assertNull(row(rv, "订单号"));
    }

    // ---- helpers

    private static Activity myTab() {
        // Starts the main screen and posts page index 3 on the bus to switch tabs; settle lets the
        // switch and its loads finish before the activity is used.
        Activity main = TestBackend.startApp();
        RxBus.getInstance().post("SWITCH_MAIN_PAGE", 3);
        TestBackend.settle();
        return main;
    }

    private static Activity submitPage() {
        // Checks the product page's name, price and description before buying, then returns the
        // submit page that the buy button opens.
        click(myTab(), R.id.my_buy);
        Activity product = next();
        waitFor(() -> texts(product).contains("康泰智能健康手环"));
        assertTrue(texts(product).contains("¥299"));
        assertTrue(text(product, R.id.tv_des).startsWith("心率、血压、血氧实时监测"));
        click(product, R.id.tv_buy);
        return next();
    }

    private static Activity orderList() {
        click(myTab(), R.id.my_order);
        return next();
    }

    private static String address(String name) {
        // Saves an address with id "0" on the server, then returns the id of the last address in
        // the list, taken as the new one.
        TestBackend.<BaseBean>await(s -> DataManager.updateAddress("0", name, "13800001111", "广东省", "深圳市", "南山区", "科技园1号", ALIVE, s));
        List<AddressListBean.ResultData> all = addresses();
        return all.get(all.size() - 1).getAddressId() + "";
    }

    private static List<AddressListBean.ResultData> addresses() {
        return TestBackend.<AddressListBean>await(s -> DataManager.getAddressList(ALIVE, s)).resultData;
    }

    private static void fill(Activity a, String name, String phone, String detail) {
        ((EditText) a.findViewById(R.id.sm_username)).setText(name);
        ((EditText) a.findViewById(R.id.sm_idcard)).setText(phone);
        ((EditText) a.findViewById(R.id.add_detail)).setText(detail);
    }

    private static String order(String addressId, String amount) {
        // Places an order for the given address and amount and returns its order number.
        return TestBackend.<PlaceOrderBean>await(s -> DataManager.placeOrder(addressId, amount, "ALI", "", ALIVE, s)).resultData.getOrderNo();
    }

    private static List<OrderListBean.ResultData> orders() {
        // Reads the first page of orders with a page size of 20.
        return TestBackend.<OrderListBean>await(s -> DataManager.getOrderListBean("1", "20", ALIVE, s)).resultData;
    }

    private static OrderDetailBean.ResultData detail(String orderNo) {
        return TestBackend.<OrderDetailBean>await(s -> DataManager.getOrderDetailData(orderNo, ALIVE, s)).resultData;
    }

    private static String paid(String orderNo) {
        return TestBackend.<CheckPayStatueBean>await(s -> DataManager.checkPayState(orderNo, ALIVE, s)).resultData.status;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** A tap, then the main looper runs (ButterKnife ignores a second tap until it has). */
    private static void click(View v) {
        // performClick returns true only when a click listener ran, so the assert also proves the
        // view reacts to taps; idling then runs the work the tap posted.
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the labelled item of the dialog or popup on top. */
    private static void choose(String label) {
        // Looks up the label anywhere in the latest dialog's window.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label));
    }

    private static View find(View v, String label) {
        // Depth-first search for the first TextView whose whole text equals the label; it returns
        // null when none matches.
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

    /** The shown row with a text containing the given part. */
    private static View row(RecyclerView rv, String part) {
        // Only laid-out children are searched, so a row scrolled out of view is not found; a part
        // match in any text of a row returns that row itself.
        for (int i = 0; i < rv.getChildCount(); i++) {
            for (String t : texts(rv.getChildAt(i))) {
                if (t.contains(part)) {
                    return rv.getChildAt(i);
                }
            }
        }
        return null;
    }

    private static void toast(String text) {
        // Waits until the newest toast equals the text, then resets, so the next check needs a new
        // toast.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /** Back on a screen: Android resumes it. */
    private static void resume(Activity a) {
        // Calls onResume directly, which makes screens that reload on resume fetch their data
        // again.
        new Instrumentation().callActivityOnResume(a);
    }
}
