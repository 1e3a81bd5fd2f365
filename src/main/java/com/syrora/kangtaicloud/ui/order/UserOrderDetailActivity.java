/*
 * Shows one order's details and offers a single action button, keyed by the order number taken
 * from the starting intent. Every resume asks the presenter to load the order, and showOrderData
 * fills the views and picks the icons and visible sections from the order status string. When the
 * intent requests it, the first resume also queries the payment state, and showPaySuccess or
 * showPayFaild then overwrite the status views. Pay results from PayUtils and the "WX_PAY_RESULT"
 * event both re-run that query. A tap on the button acts on its current label, so the labels set
 * elsewhere must match the cases in clickOrderBtn.
 */
package com.syrora.kangtaicloud.ui.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.lxj.xpopup.XPopup;
import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.app.RouteUtil;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.CheckPayStatueBean;
import com.syrora.kangtaicloud.data.bean.OrderDetailBean;
import com.syrora.kangtaicloud.ui.order.presenter.UserOrderDetailPresenter;
import com.syrora.kangtaicloud.utils.GlideImageLoader;
import com.syrora.kangtaicloud.utils.MaehExtend;
import com.syrora.kangtaicloud.utils.OrderUtil;
import com.syrora.kangtaicloud.utils.PayUtils;
import com.syrora.kangtaicloud.utils.PopViewHelper;
import com.syrora.kangtaicloud.widget.ChangeAvatarPopup;
import com.zzwxjc.common.base.BaseActivity2;

public class UserOrderDetailActivity extends BaseActivity2<UserOrderDetailPresenter> {
    @BindView(R.id.tv_order_statu)
    TextView tvOrderStatu;
    @BindView(R.id.order_state)
    ImageView orderState;
    @BindView(R.id.img_good)
    ImageView imgGood;
    @BindView(R.id.tv_good_name)
    TextView tvGoodName;
    @BindView(R.id.tv_good_price)
    TextView tvGoodPrice;
    @BindView(R.id.tv_order_code)
    TextView tvOrderCode;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.layout_logistics)
    ConstraintLayout layoutLogistics;
    @BindView(R.id.layout_address)
    ConstraintLayout layout_address;
    @BindView(R.id.constraintLayout2)
    ConstraintLayout constraintLayout2;
    @BindView(R.id.tv_express_company)
    TextView tvExpressCompany;
    @BindView(R.id.tv_express_number)
    TextView tvExpressNumber;
    @BindView(R.id.tv_order_btn)
    TextView tvOrderBtn;


    /**
     * Intent extra key; its string value becomes orderNo.
     */
    public final static String ORDER_DETIAL_KEY = "ORDER_DETIAL_KEY";
    /**
     * Read once in initData. It is passed unchanged to the payment query, the detail load and
     * every button action.
     */
    private String orderNo;
    //支付状态
    private boolean toCheckState;
    /**
     * Intent extra key; any non-empty value here requests the payment check.
     */
    public final static String ORDER_TO_CHECK_STATE = "ORDER_TO_CHECK_STATE";

    /**
     * Last value given to showOrderData, which may be null. The copy button does nothing until it
     * holds data.
     */
    private OrderDetailBean.ResultData resultData;
    /**
     * Payment-method chooser, built once in initPopup and shown again on every pay tap.
     */
    private ChangeAvatarPopup changeAvatarPopup;
    /**
     * Created in initPay and handed to the presenter with each pay request. Its result listener
     * triggers the payment query.
     */
    private PayUtils payUtils;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The starting intent must carry extras. Without them, bundle is null and the reads below
        // fail.
        Bundle bundle = getIntent().getExtras();
        // This may run before orderNo is read, because the popup and pay listeners read the field
        // only when they fire.
        initPay();
        orderNo = bundle.getString(ORDER_DETIAL_KEY);
        // Any non-empty value in this extra turns the payment check on; the text itself is never
        // read. The check runs on the first resume only; later resumes show the order's own state.
        toCheckState = !TextUtils.isEmpty(bundle.getString(ORDER_TO_CHECK_STATE));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (toCheckState) checkOrderState();
        toCheckState = false;
        // The detail load starts on every resume, including right after a payment query. Both
        // answers arrive asynchronously, so whichever is handled last sets the status text, the
        // button label and the section visibility.
        getP().getOrderDetailData(orderNo);
    }

    /**
     * Toasts on a network failure or a missing or false result. Otherwise only a status of exactly
     * "1" shows success, and any other status, null included, shows the in-progress view.
     */
    private void checkOrderState() {
        DataManager.checkPayState(orderNo, this, new ApiSubscriber<CheckPayStatueBean>() {
            @Override
            protected void onFail(NetError error) {
                showShortToast("查询支付结果失败" + error.getMessage());
            }

            @Override
            public void onNext(CheckPayStatueBean resultBean) {
                if (resultBean == null || !resultBean.resultStatus) {
                    showShortToast("查询支付结果失败");
                } else {
                    if ("1".equals(resultBean.resultData.status)) {
                        showPaySuccess();
                    } else {
                        showPayFaild();
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_order_detail;
    }

    @Override
    public UserOrderDetailPresenter newP() {
        return new UserOrderDetailPresenter();
    }

    /**
     * 支付成功
     */

    public void showPaySuccess() {
        // Overrides whatever showOrderData set. The label "我的订单" makes the button open the order
        // list and close this screen.
        tvOrderStatu.setText("支付成功");
        tvOrderBtn.setText("我的订单");
        layout_address.setVisibility(View.VISIBLE);
        constraintLayout2.setVisibility(View.VISIBLE);
        layoutLogistics.setVisibility(View.GONE);
        orderState.setImageResource(R.mipmap.pay_success);

    }

    /**
     * 正在支付中
     */

    public void showPayFaild() {
        // Same as success except the address and constraintLayout2 sections are hidden as well.
        tvOrderStatu.setText("正在支付中");
        tvOrderBtn.setText("我的订单");
        layout_address.setVisibility(View.GONE);
        constraintLayout2.setVisibility(View.GONE);
        layoutLogistics.setVisibility(View.GONE);
        orderState.setImageResource(R.mipmap.icon_horologe);
    }

    public void showOrderData(OrderDetailBean.ResultData data) {
        this.resultData = data;
        // resultData is stored before this check, so a null clears it for the copy button, but the
        // views keep their previous content.
        if (data == null) return;
        GlideImageLoader glideImageLoader = new GlideImageLoader();
        glideImageLoader.createImageView(this);
        glideImageLoader.displayImage(this, data.getGoodIcon(), imgGood);
        tvGoodName.setText(data.getGoodTitle());
        // Prices are scaled down by 100 before formatting, so 1999 becomes 19.99f. The total below
        // gets the same scaling but no ¥ prefix.
        tvGoodPrice.setText("¥" + MaehExtend.decimalPlaces(data.getGoodPrice() / 100.0f));
        tvOrderCode.setText(data.getOrderNo());
        tvOrderTime.setText(data.getCreateTime());
        tvOrderPrice.setText(MaehExtend.decimalPlaces(data.getTotalPrice() / 100.0f));
        // The empty checks keep a null from printing as "null". For example, name "A" with no
        // phone shows "A" followed by two spaces.
        tvUserName.setText((TextUtils.isEmpty(data.getReciverName()) ? "" : data.getReciverName()) + "  " + (TextUtils.isEmpty(data.getPhone()) ? "" : data.getPhone()));
        tvUserAddress.setText(data.getShowAddress());
        tvExpressCompany.setText(TextUtils.isEmpty(data.getDeliverName()) ? "" : data.getDeliverName());
        tvExpressNumber.setText(!TextUtils.isEmpty(data.getDeliverNo()) ? (data.getDeliverNo()) : ("" ));
        // Logistics (company and tracking number) show only once the order is awaiting receipt or
        // finished.
        if ("WAITRECEIVE".equals(data.getOrderStatus()) || "ORDERFINISH".equals(data.getOrderStatus())) {
            layoutLogistics.setVisibility(View.VISIBLE);
        } else {
            layoutLogistics.setVisibility(View.GONE);
        }

        // The address hides for these four states and shows for any other, including a null or
        // unrecognised status.
        if ("EXAMINATION".equals(data.getOrderStatus()) || "UN_EXAMINATION".equals(data.getOrderStatus()) || "ADDRESSING".equals(data.getOrderStatus())
                || "NONPAYMENT".equals(data.getOrderStatus())) {
            layout_address.setVisibility(View.GONE);
        } else {
            layout_address.setVisibility(View.VISIBLE);
        }

        if ("ORDERFINISH".equals(data.getOrderStatus())) {
            orderState.setImageResource(R.mipmap.pay_success);
        } else if ("CANCEL".equals(data.getOrderStatus())) {
            //已取消
            orderState.setImageResource(R.mipmap.pay_error);
        } else {
            orderState.setImageResource(R.mipmap.icon_horologe);
        }
        // The button label comes from OrderUtil for the status. A label that clickOrderBtn has no
        // case for leaves the button inert.
        tvOrderStatu.setText(OrderUtil.getOrderStateZh(data.getOrderStatus()));
        tvOrderBtn.setText(OrderUtil.getOrderBtnZh(data.getOrderStatus()));
        OrderUtil.clearShowBtn(tvOrderBtn,data.goodType,data.getOrderStatus());
    }

    private void clickOrderBtn() {
        // Dispatches on the visible label, not the order status. There is no default, so an
        // unmatched label does nothing.
        switch (tvOrderBtn.getText().toString()) {
            case "取消订单":
                //取消订单
                getP().toCancelOrder(orderNo);
                break;
            case "再次购买":
                //再次购买
                getP().toPlaceOrder(orderNo);
                break;
            case "确认收货":
                //确认收货
                getP().reciverOrder(orderNo);
                break;
            case "待填写收货地址":
                //填写收货地址
                PopViewHelper.showEditShouHuoAddr(this,orderNo);
                break;
            case "立即支付":
            case "重新支付":
                // Each popup option calls the presenter's toPay with the same orderNo and
                // payUtils, and the channel code "WX" or "ALI".
                new XPopup.Builder(this).asCustom(changeAvatarPopup).show();
                break;
            case "我的订单":
                RouteUtil.openUserOrder();
                // Closing after opening the list keeps this detail screen out of the back stack.
                finish();
                break;
        }
    }

    private void initPopup() {
        changeAvatarPopup = new ChangeAvatarPopup(this);
        changeAvatarPopup.setOne("微信支付");
        changeAvatarPopup.setTwo("支付宝支付");
        changeAvatarPopup.setListener(new ChangeAvatarPopup.OnChangeAvatarPopupListener() {
            @Override
            public void onPhotographClick() {
                getP().toPay(orderNo, payUtils, "WX");
            }

            @Override
            public void onAlbumClick() {
                getP().toPay(orderNo, payUtils, "ALI");
            }
        });
    }

    /**
     * 支付结果回调监听
     */
    public void initPay() {
        initPopup();
        // The received result is ignored. The screen's state always comes from re-querying the
        // server.
        PayUtils.MyPayResultListener myPayResultListener = myPayResult -> {
            checkOrderState();
        };
        // Second route to the same query, for results delivered as an event instead of through
        // payUtils.
        mRxManager.on("WX_PAY_RESULT", payResult -> {
            checkOrderState();
        });
        payUtils = new PayUtils(this, myPayResultListener);
    }

    /**
     * One handler for the action button, the back arrow and the copy button.
     */
    @OnClick({R.id.tv_order_btn, R.id.img_back, R.id.tv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_order_btn:
                clickOrderBtn();
                break;
            case R.id.tv_copy:
                // Copies the order's delivery number to the clipboard, only after showOrderData
                // has received non-null data.
                if (resultData != null) {
                    ClipData clipData = ClipData.newPlainText("", "" + resultData.getDeliverNo());
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    clipboardManager.setPrimaryClip(clipData);
                    showShortToast("已复制到剪切板！");
                }
                break;
        }
    }
}
