/*
 * Shows an order confirmation screen for one product passed in the launching intent, lets the user
 * set a quantity and a delivery address, and starts a WeChat or Alipay payment. initData fills in
 * the product, fetches addresses and wires the quantity field so that every text change reprices
 * the order through updatePrice. The pay button runs submitOrder, which validates and then opens
 * the payment popup built by initPay; the chosen option calls placeOrder, whose server result is
 * handed to PayUtils. The fields price, addressId and orderNo carry state between these steps, and
 * initData must run before submitOrder because it creates the popup.
 */
package com.syrora.kangtaicloud.ui.order;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.lxj.xpopup.XPopup;
import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.app.RouteUtil;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.AddressListBean;
import com.syrora.kangtaicloud.data.bean.PlaceOrderBean;
import com.syrora.kangtaicloud.data.bean.ProductDetailBean;
import com.syrora.kangtaicloud.utils.PayUtils;
import com.syrora.kangtaicloud.widget.ChangeAvatarPopup;
import com.zzwxjc.common.base.BaseActivity2;
import com.zzwxjc.common.commonutils.KeyboardUtils;
import com.zzwxjc.common.utils.BigDecimalUtil;

public class SubmitOrderActivity extends BaseActivity2 {
    @BindView(R.id.m_title)
    TextView mTitlte;
    @BindView(R.id.top_view)
    View topView;

    @BindView(R.id.sb_name)
    TextView sbName;
    @BindView(R.id.sb_phone)
    TextView sbPhone;
    @BindView(R.id.sb_address)
    TextView sbAddress;
    @BindView(R.id.sb_order_img)
    ImageView sbOrderImg;
    @BindView(R.id.sb_order_title)
    TextView sbOrderTitle;
    @BindView(R.id.sb_price)
    TextView sbPrice;
    @BindView(R.id.sb_order_add)
    ImageView sbOrderAdd;
    @BindView(R.id.sb_order_num)
    EditText sbOrderNum;
    @BindView(R.id.sb_order_sub)
    ImageView sbOrderSub;
    @BindView(R.id.sb_order_msg)
    EditText sbOrderMsg;
    @BindView(R.id.sb_zj)
    TextView sbZj;
    @BindView(R.id.sb_order_zj)
    TextView sbOrderZj;
    @BindView(R.id.sb_yf)
    TextView sbYf;
    @BindView(R.id.sb_order_yf)
    TextView sbOrderYf;
    @BindView(R.id.sb_order_price_bottom)
    TextView sbOrderPriceBottom;
    @BindView(R.id.sb_order_pay)
    TextView sbOrderPay;

    public static final String SUB_ORDER_GOODS_DETAIL = "SUB_ORDER_GOODS_DETAIL";
    @BindView(R.id.show_add)
    TextView showAddView;
    /**
     * Unit price for display, set once by showGoodsInfo; updatePrice multiplies it by the
     * quantity.
     */
    private double price;
    /**
     * Set by placeOrder on success and read by the payment listener in initPay, so it must be
     * assigned before payment completes.
     */
    String orderNo;

    private ChangeAvatarPopup changeAvatarPopup;

    @Override
    protected View setLayoutTopView() {
        return topView;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTitlte.setText("提交订单");

        // Addresses picked on the address list screen arrive as this event and replace whatever
        // address is shown.
        mRxManager.on("SELECT_ADDRESS_EVENT", (AddressListBean.ResultData result) -> {
            showSelectAddress(result);
        });
        ProductDetailBean.ResultData resultData = (ProductDetailBean.ResultData) getIntent().getSerializableExtra(SUB_ORDER_GOODS_DETAIL);
        // showGoodsInfo runs before the watcher is attached, so its setText("1") does not reprice
        // and it calls updatePrice itself.
        showGoodsInfo(resultData);
        getAddressList();
        // From here on each edit of the quantity reprices the order, including edits made by
        // clickChangeNum and updatePrice.
        sbOrderNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                updatePrice();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        initPay();
    }

    private void showGoodsInfo(ProductDetailBean.ResultData resultData) {
        try {
            // Only the first of the semicolon-separated image URLs is loaded. Any exception here,
            // such as a null product, silently skips the remaining steps and can leave price at 0.
            ILFactory.getLoader().loadNet(sbOrderImg, resultData.getGoodImage().split(";")[0], new ILoader.Options(-1, -1));
            sbOrderTitle.setText(resultData.getGoodTitle());
            // goodPrice is divided by 100 for display, e.g. 1999 becomes 19.99.
            price = BigDecimalUtil.div(resultData.getGoodPrice() + "", "100");
            sbOrderNum.setText("1");
            updatePrice();
        } catch (Exception e) {
        }

    }

    private void updatePrice() {
        // Unparseable text such as an empty field keeps num at 1 for the totals but leaves the
        // field as typed. Only a value below 1 is rewritten to "1", and that setText re-enters
        // this method through the watcher.
        int num = 1;
        try {
            num = Integer.parseInt(sbOrderNum.getText().toString());
        } catch (Exception e) {

        }
        if (num < 1) {
            num = 1;
            sbOrderNum.setText(num + "");
        }
        // With price 19.99 and num 3, the subtotal and the bottom total both read 59.97.
        double total = BigDecimalUtil.mul(num + "", price + "");
        sbPrice.setText(price + "");
        sbOrderZj.setText(total + "");
        sbOrderPriceBottom.setText(total + "");
    }

    private void clickChangeNum(boolean increase) {
        // -1 marks unparseable text, in which case the buttons do nothing. Decrementing from 1
        // writes "0", which the watcher's updatePrice call immediately resets to "1", so the
        // quantity cannot stay below 1.
        int num = -1;
        try {
            num = Integer.parseInt(sbOrderNum.getText().toString());
        } catch (Exception e) {

        }
        if (num == -1) {
            return;
        }
        if (increase) {
            num++;
        } else {
            num--;
        }
        sbOrderNum.setText(num + "");
    }

    private void getAddressList() {
        // The placeholder stays visible until showSelectAddress hides it, so it remains when the
        // list is empty or the request fails.
        showAddView.setVisibility(View.VISIBLE);
        DataManager.getAddressList(this, new ApiSubscriber<AddressListBean>() {
            @Override
            protected void onFail(NetError error) {
                showShortToast("获取失败" + error.getMessage());
            }

            @Override
            public void onNext(AddressListBean bean) {
                if (bean == null || !bean.resultStatus) {
                    showShortToast("获取失败");
                } else {
                    if (bean.resultData != null && bean.resultData.size() > 0) {
                        // Only the first address in the list is preselected.
                        showSelectAddress(bean.resultData.get(0));
                    }


                }
            }
        });

    }

    /**
     * Fills the receiver fields and addressId from one address and saves it through
     * DataManager.saveAddress; null is ignored, so the previous address stays.
     */
    private void showSelectAddress(AddressListBean.ResultData resultData) {
        if(resultData==null){
            return;
        }
        showAddView.setVisibility(View.GONE);
        DataManager.saveAddress(resultData);
        sbName.setText(resultData.getReciverName());
        sbPhone.setText(resultData.getPhone());
        sbAddress.setText(resultData.getProvince() + resultData.getCity() + resultData.getArea() + resultData.getDetail());
        addressId = resultData.getAddressId() + "";
    }

    /**
     * Empty until an address has been shown; submitOrder refuses to proceed while it is empty.
     */
    String addressId = "";

    private void submitOrder() {
        KeyboardUtils.hideSoftInput(this);
        // Re-reads the quantity field; unparseable text leaves num at -1 and is rejected like
        // zero.
        int num = -1;
        try {
            num = Integer.parseInt(sbOrderNum.getText().toString());
        } catch (Exception e) {

        }
        if (num <= 0) {
            showShortToast("选择商品不能为空");
            return;
        }
        if (TextUtils.isEmpty(addressId)) {
            showShortToast("请填写收获地址");
            return;
        }

        // The payment choice happens in this popup; placeOrder is only called from its listener.
        new XPopup.Builder(this)
                .asCustom(changeAvatarPopup)
                .show();


    }

    @OnClick({R.id.m_back, R.id.add_lin, R.id.sb_order_add, R.id.sb_order_sub, R.id.sb_order_pay})
    public void clickMethod(View view) {
        switch (view.getId()) {
            case R.id.m_back:
                finish();
                break;
            case R.id.add_lin:
                RouteUtil.openAddressList4Select();
                break;
            case R.id.sb_order_add:
                clickChangeNum(true);
                break;
            case R.id.sb_order_sub:
                clickChangeNum(false);
                break;
            case R.id.sb_order_pay:
                submitOrder();
                break;
            default:
                break;
        }
    }

    /**
     * payType is "WX" or "ALI" as chosen in the popup; the quantity and the message are sent as
     * the raw field text.
     */
    private void placeOrder(String payType) {
        String num = sbOrderNum.getText().toString();
        String msg = sbOrderMsg.getText().toString();
        DataManager.placeOrder(addressId, num, payType,msg, this, new ApiSubscriber<PlaceOrderBean>() {
            @Override
            protected void onFail(NetError error) {
                showShortToast("下单失败" + error.getMessage());
            }

            @Override
            public void onNext(PlaceOrderBean bean) {
                // A server rejection shows its errorMessage; a null body shows a generic failure.
                if (bean == null || !bean.resultStatus) {
                    if (bean != null) {
                        showShortToast(bean.errorMessage);
                    } else {
                        showShortToast("下单失败");
                    }
                } else {
                    PlaceOrderBean.ResultData resultData = bean.resultData;
                    orderNo = resultData.getOrderNo();
                    // For Alipay, navigation waits for the PayUtils listener from initPay; for
                    // WeChat, the order detail opens and this screen closes right after wxPay is
                    // called.
                    if ("ALI".equals(payType)) {
                        payUtils.payV2(resultData.ali);
                    } else {
                        payUtils.wxPay(resultData.getAppId(), resultData.getMchId(), resultData.getPrepay_id(), resultData.getPackageX(), resultData.getNonceStr(), resultData.getTimeStamp() + "", resultData.getPaySign());
                        RouteUtil.openOrderDetail(SubmitOrderActivity.this, orderNo, "1");
                        SubmitOrderActivity.this.finish();
                    }


                }
            }
        });
    }

    private void initPopup() {
        changeAvatarPopup = new ChangeAvatarPopup(this);
        // The labels must stay in the same order as the listener mapping below: first WeChat, then
        // Alipay.
        changeAvatarPopup.setOne("微信支付");
        changeAvatarPopup.setTwo("支付宝支付");
        changeAvatarPopup.setListener(new ChangeAvatarPopup.OnChangeAvatarPopupListener() {
            @Override
            public void onPhotographClick() {
                // 第一项：微信支付
                placeOrder("WX");
            }

            @Override
            public void onAlbumClick() {
                // 第二项：支付宝支付
                placeOrder("ALI");
            }
        });

    }

    /**
     * Creates the popup and PayUtils, both needed before the first submitOrder or placeOrder call.
     * The listener opens the order detail for orderNo with "1" and closes this screen.
     */
    public void initPay() {
        initPopup();
        PayUtils.MyPayResultListener listener = success -> {
            RouteUtil.openOrderDetail(this, orderNo, "1");
            this.finish();
        };
        payUtils = new PayUtils(this, listener);
    }

    private PayUtils payUtils;

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_order;
    }

    /**
     * No presenter is used; requests go through DataManager directly.
     */
    @Override
    public Object newP() {
        return null;
    }
}
