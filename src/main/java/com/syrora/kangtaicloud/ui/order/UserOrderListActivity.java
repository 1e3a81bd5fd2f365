/*
 * Shows a paged list of orders fetched through DataManager. Pull-to-refresh reloads from page 1
 * and load-more appends the next page. Each row's button is routed by its label to one of six
 * flows: confirm receipt, cancel, pay, buy again, after-sale help or address entry. Payment goes
 * through a popup offering WX or ALI and then PayUtils. The field orderNo is shared state: a
 * button tap stores the tapped row's order number, and the payment and address flows read it
 * later. A successful confirm or cancel reloads the list from page 1.
 */
package com.syrora.kangtaicloud.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lxj.xpopup.XPopup;
import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.constant.Constants;
import com.syrora.kangtaicloud.app.RouteUtil;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.BaseBean;
import com.syrora.kangtaicloud.data.bean.OrderListBean;
import com.syrora.kangtaicloud.data.bean.PlaceOrderBean;
import com.syrora.kangtaicloud.ui.order.adapter.UserOrderListAdapter;
import com.syrora.kangtaicloud.utils.PayUtils;
import com.syrora.kangtaicloud.utils.PopViewHelper;
import com.syrora.kangtaicloud.widget.ChangeAvatarPopup;
import com.syrora.kangtaicloud.widget.IosAlertDialog;
import com.zzwxjc.common.base.BaseActivity2;
import com.zzwxjc.common.commonrvadapter.MultiItemTypeAdapter;
import com.zzwxjc.common.commonrvadapter.wrapper.EmptyWrapper;
import com.zzwxjc.common.commonrvadapter.wrapper.HeaderAndFooterWrapper;
import com.zzwxjc.common.utils.RefreshLoadmoreUtil;

import java.util.ArrayList;

public class UserOrderListActivity extends BaseActivity2 {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.m_title)
    TextView mTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;

    /**
     * The same list object is handed to UserOrderListAdapter, so rows change by mutating this list
     * and then notifying mAdapter.
     */
    ArrayList<OrderListBean.ResultData> mDatas = new ArrayList<>();
    /**
     * Outermost adapter: an EmptyWrapper around a HeaderAndFooterWrapper around the row adapter.
     * It shows bg_order_empty_view when there are no rows and is the one notified after data
     * changes. It is null until showDatas runs, and the success path of getDataList dereferences
     * it.
     */
    private EmptyWrapper mAdapter;

    /**
     * Page last requested, starting at 1. Refresh sets it to 1, load-more increments it before the
     * request, and a failed load-more rolls it back.
     */
    int currentPageNo = 1;
    String pageSize = Constants.ONE_PAGE_SIZE;

    @Override
    protected View setLayoutTopView() {
        return topView;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        mTitle.setText("我的订单");
        showDatas();
        initPay();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also performs the first load, since initData only builds the
        // adapter and payment objects.
        getDataList(true);
    }

    RefreshListenerAdapter refreshListenerAdapter = new RefreshListenerAdapter() {
        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            getDataList(true);
        }

        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            getDataList(false);
        }
    };

    /**
     * Example: after pages 1 and 2 have loaded, a load-more asks for page 3. If that fails, the
     * counter returns to 2, so the next load-more retries page 3. A refresh always asks for page 1
     * and replaces the rows, while a load-more appends them.
     */
    private void getDataList(boolean isRefresh) {
        if (isRefresh) {
            currentPageNo = 1;
        } else {
            currentPageNo++;
        }
        DataManager.getOrderListBean("" + currentPageNo, pageSize, this, new ApiSubscriber<OrderListBean>() {
            @Override
            protected void onFail(NetError e) {
                showShortToast("获取失败" + e.getMessage());
                if (isRefresh) {
                    refreshLayout.finishRefreshing();
                } else {
                    // the failed page is asked for again by the next load-more
                    currentPageNo--;
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onNext(OrderListBean bean) {
                if (isRefresh) {
                    mDatas.clear();
                }
                // A null bean or null resultData adds no rows.
                if (bean != null && bean.resultData != null) {
                    mDatas.addAll(bean.resultData);
                }
                // Notifying even when nothing was added means a refresh that returns no rows still
                // clears the old rows from the screen.
                mAdapter.notifyDataSetChanged();
                // Each outcome ends the matching indicator; without this, the refresh or load-more
                // spinner would stay visible.
                if (isRefresh) {
                    refreshLayout.finishRefreshing();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        });

    }


    private void showDatas() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // This local shadows the field. Click listeners go on the inner row adapter, while the
        // field keeps the outer EmptyWrapper that is set on the RecyclerView.
        UserOrderListAdapter mAdapter = new UserOrderListAdapter(this, R.layout.item_order_list, mDatas);
        HeaderAndFooterWrapper baseAdapter = new HeaderAndFooterWrapper<>(mAdapter);
        this.mAdapter = new EmptyWrapper<>(baseAdapter);
        this.mAdapter.setEmptyView(R.layout.bg_order_empty_view);

        recyclerView.setAdapter(this.mAdapter);
        this.mAdapter.notifyDataSetChanged();

        // The receiving and cancel buttons take the same path, and the label passed as action
        // decides what happens. orderNo is stored first because the pay popup, the pay result
        // listener and the address popup read it instead of the row.
        mAdapter.setOnClickChildView((childView, action, obj) -> {
            orderNo = obj.getOrderNo();
            if (childView.getId() == R.id.tv_order_receiving) {
                itemChildClick(action, obj);
            } else if (childView.getId() == R.id.tv_order_cancel) {
                itemChildClick(action, obj);
            }
        });

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                RouteUtil.openOrderDetail(UserOrderListActivity.this, mDatas.get(position).getOrderNo());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Wires the pull and load-more gestures to refreshListenerAdapter, which calls
        // getDataList.
        RefreshLoadmoreUtil.setRefreshLayout(this, refreshLayout, refreshListenerAdapter, true, true);
    }

    /**
     * Dispatches on the exact button label; a label matching none of the six cases does nothing.
     * Confirm and cancel ask for confirmation first and call the server only from the positive
     * button, since the negative button has a null listener.
     */
    private void itemChildClick(String action, OrderListBean.ResultData obj) {
        if ("确认收货".equals(action)) {
            new IosAlertDialog(mContext).builder().setGone().setTitle("确认收货").setMsg("是否确认收货该订单?").setNegativeButton("取消", null).setPositiveButton(
                    "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            reciverOrder(obj.getOrderNo());
                        }
                    }).show();

        } else if ("立即支付".equals(action)) {
            // The popup is built once in initPopup; its choice calls payOrder with WX or ALI for
            // the order stored in orderNo.
            new XPopup.Builder(this).asCustom(changeAvatarPopup).show();
        } else if ("再次购买".equals(action)) {
            RouteUtil.openBuyBracelets();
        } else if ("取消订单".equals(action)) {
            new IosAlertDialog(mContext).builder().setGone().setTitle("取消订单").setMsg("是否取消该订单?").setNegativeButton("取消", null).setPositiveButton("确定", view -> {
                cancelOrder(obj.getOrderNo());
            }).show();
        } else if ("申请售后".equals(action)) {
            RouteUtil.openOrderHelpPage(obj.getAfterSalePhone());
        } else if ("待填写收货地址".equals(action)) {
            // Passes the stored orderNo, which the click handler set from this same row just
            // before.
            PopViewHelper.showEditShouHuoAddr(this,orderNo);
        }

    }


    @OnClick(R.id.m_back)
    public void clickMethod(View view) {
        if (view.getId() == R.id.m_back) {
            finish();
        }
    }

    private PayUtils payUtils;

    public void initPay() {
        initPopup();
        // paySuccess is not read; every result opens the detail page for the current orderNo with
        // the extra argument "1".
        PayUtils.MyPayResultListener myPayResultListener = paySuccess -> {
            RouteUtil.openOrderDetail(this, orderNo, "1");
        };

        payUtils = new PayUtils(this, myPayResultListener);
    }

    /**
     * On success the list reloads from page 1 so the row shows its new state. Otherwise the
     * server's errorMessage is shown, or a generic message when the response is null.
     */
    public void reciverOrder(String orderId) {
        DataManager.reciverOrder(orderId, this, new ApiSubscriber<BaseBean>() {
            @Override
            protected void onFail(NetError error) {
                showShortToast("操作失败" + error.getMessage());
            }

            @Override
            public void onNext(BaseBean baseBean) {
                if (baseBean != null && baseBean.resultStatus) {
                    showShortToast("操作成功");

                    getDataList(true);
                } else {
                    if (baseBean != null) {
                        showShortToast(baseBean.errorMessage);
                    } else {
                        showShortToast("操作失败");
                    }
                }
            }
        });
    }

    /**
     * Same flow as reciverOrder, but a rejected response always shows the generic failure text
     * rather than errorMessage.
     */
    private void cancelOrder(String orderId) {
        DataManager.cancelOrder(orderId, this, new ApiSubscriber<BaseBean>() {
            @Override
            protected void onFail(NetError error) {
                showShortToast("操作失败" + error.getMessage());

            }

            @Override
            public void onNext(BaseBean baseBean) {
                if (baseBean != null && baseBean.resultStatus) {
                    showShortToast("操作成功");

                    getDataList(true);
                } else {
                    showShortToast("操作失败");
                }
            }
        });
    }

    /**
     * Set on each row button tap and read by payOrder, the pay result listener and the address
     * popup; it stays null until a button is tapped.
     */
    String orderNo;

    /**
     * payType is "WX" or "ALI", as sent by the popup. The response's resultData supplies the
     * fields for the matching PayUtils call.
     */
    private void payOrder(String payType) {

        DataManager.payOrder(orderNo, payType, this, new ApiSubscriber<PlaceOrderBean>() {
            @Override
            protected void onFail(NetError error) {
                showShortToast("支付失败" + error.getMessage());
            }

            @Override
            public void onNext(PlaceOrderBean bean) {
                if (bean != null && bean.resultStatus) {
                    PlaceOrderBean.ResultData resultData = bean.resultData;

                    if ("WX".equals(payType)) {
                        payUtils.wxPay(resultData.getAppId(), resultData.getMchId(), resultData.getPrepay_id(),
                            resultData.getPackageX(), resultData.getNonceStr(), "" + resultData.getTimeStamp(),
                            resultData.getPaySign());
                        // For WX the detail page opens here right after wxPay is called; the ALI
                        // branch leaves that to the result listener set up in initPay.
                        RouteUtil.openOrderDetail(UserOrderListActivity.this, orderNo, "1");
                    } else {
                        payUtils.payV2(resultData.ali);
                    }
                } else {
                    if (bean != null) {
                        showShortToast(bean.errorMessage);
                    } else {
                        showShortToast("支付失败");
                    }
                }
            }
        });
    }

    private ChangeAvatarPopup changeAvatarPopup;

    /**
     * The first option maps to WX and the second to ALI, through the listener's photograph and
     * album callbacks.
     */
    private void initPopup() {
        changeAvatarPopup = new ChangeAvatarPopup(this);
        changeAvatarPopup.setOne("微信支付");
        changeAvatarPopup.setTwo("支付宝支付");
        changeAvatarPopup.setListener(new ChangeAvatarPopup.OnChangeAvatarPopupListener() {
            @Override
            public void onPhotographClick() {
                payOrder("WX");
            }

            @Override
            public void onAlbumClick() {
                payOrder("ALI");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_order_list;
    }

    @Override
    public Object newP() {
        // There is no presenter; all requests go straight through DataManager.
        return null;
    }
}
