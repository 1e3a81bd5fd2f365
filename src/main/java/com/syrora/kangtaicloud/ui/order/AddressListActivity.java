/*
 * Shows the user's delivery addresses in a list and lets entries be marked, deleted, added or
 * picked. The IS_SELECT_ADDRESS extra sets the mode. In mode 0 marked rows can be deleted; mode 1
 * posts the tapped address on RxBus under "SELECT_ADDRESS_EVENT" and closes; mode 2 asks for
 * confirmation and uploads the address for the order number in BUY_VIP_ORDER_NO. initRV builds the
 * adapter over mDatas once. onResume reloads mDatas from the server each time the screen returns,
 * so addresses saved on the add screen appear afterwards.
 */
package com.syrora.kangtaicloud.ui.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.app.RouteUtil;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.AddressListBean;
import com.syrora.kangtaicloud.data.bean.BaseBean;
import com.syrora.kangtaicloud.ui.order.adapter.AddressListAdapter;
import com.syrora.kangtaicloud.widget.IosAlertDialog;
import com.zzwxjc.common.base.BaseActivity2;
import com.zzwxjc.common.baserx.RxBus;
import com.zzwxjc.common.commonrvadapter.MultiItemTypeAdapter;
import com.zzwxjc.common.commonrvadapter.wrapper.HeaderAndFooterWrapper;
import com.zzwxjc.common.commonutils.ToastUitl;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址页面
 */
public class AddressListActivity extends BaseActivity2 {

    @BindView(R.id.m_title)
    TextView mTitlte;
    @BindView(R.id.m_right_text)
    TextView rightText;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Intent extra keys read in initData; a missing mode extra makes the mode 0.
     */
    public static final String IS_SELECT_ADDRESS = "IS_SELECT_ADDRESS";
    public static final String BUY_VIP_ORDER_NO = "BUY_VIP_ORDER_NO";
    private HeaderAndFooterWrapper mAdapter;
    /**
     * Backing list shared with AddressListAdapter and filled in place by showAddressList. Each
     * entry's select flag is screen state that taps toggle and doDeleteAddress reads.
     */
    ArrayList<AddressListBean.ResultData> mDatas;
    private int selectAddressType = 0; //0是直接用选择，1是选中地址回传给订单页面，2是选中地址用于上传给购买vip
    private String buyVipOrderNo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_list;
    }
    @Override
    protected View setLayoutTopView() {
        return topView;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTitlte.setText("收货地址");
        rightText.setText("删除");
        selectAddressType = getIntent().getIntExtra(IS_SELECT_ADDRESS, 0);
        buyVipOrderNo = getIntent().getStringExtra(BUY_VIP_ORDER_NO);
        // The delete action is offered only in mode 0; in the picking modes the right-hand text is
        // hidden.
        rightText.setVisibility(selectAddressType==0?View.VISIBLE:View.GONE);
        initRV();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than only in initData refreshes the list after returning from the
        // add or edit screen.
        getAddressList();
    }

    @OnClick({R.id.m_back, R.id.m_right_text})
    public void clickMethod(View view) {
        switch (view.getId()) {
            case R.id.m_back:
                finish();
                break;
            case R.id.m_right_text:
                //删除地址
                doDeleteAddress();
                break;
        }
    }

    private void doDeleteAddress() {
        //获取被选中的地址ID
        String ids="";
        // Builds a semicolon-separated id list. For example, marked ids 3 and 7 give "3;7;", and
        // the trailing separator is cut to leave "3;7". With nothing marked, ids stays empty and a
        // prompt is shown instead of calling the server.
        for (AddressListBean.ResultData data:mDatas){
            if (data.select){
                ids+=data.getAddressId()+";";
            }
        }
        if (ids.length()>1){
            ids = ids.substring(0, ids.length() - 1);

            DataManager.deleteAddress(ids, this, new ApiSubscriber<BaseBean>() {
                @Override
                protected void onFail(NetError e) {
                    showShortToast("删除失败"+e.getMessage());
                }

                @Override
                public void onNext(BaseBean bean) {
                    if (bean!=null&&bean.resultStatus){
                        showShortToast("删除成功");
                        // After a successful delete the list is fetched again rather than edited
                        // locally, replacing the entries that carried the marks.
                        getAddressList();
                    }else {
                        showShortToast("删除失败");
                    }
                }
            });
        }else {
            showShortToast("请选择要删除的地址");
        }
    }

    private void getAddressList() {
        DataManager.getAddressList(this, new ApiSubscriber<AddressListBean>() {
            @Override
            protected void onFail(NetError e) {
                showShortToast("获取失败"+e.getMessage());
            }

            @Override
            public void onNext(AddressListBean bean) {
                if (bean!=null&&bean.resultStatus){
                    showAddressList(bean.resultData);
                }else {
                    showShortToast("获取失败");
                }
            }
        });
    }

    /**
     * 上传购买vip地址
     */
    private void uploadBuyVipAddress(int addrId) {
        DataManager.uploadBuyVipAddress(addrId + "", buyVipOrderNo, this, new ApiSubscriber<BaseBean>() {
            @Override
            protected void onFail(NetError e) {
                ToastUitl.showShort("保存失败" + e.getLocalizedMessage());
            }

            @Override
            public void onNext(BaseBean baseBeans) {
                // A failed status shows the server's errorMessage when a bean arrived, and a
                // generic retry message only when the bean is null. The screen closes only on
                // success.
                if (baseBeans != null && baseBeans.resultStatus) {
                    ToastUitl.showShort("保存成功");
                    finish();
                } else if (baseBeans != null) {
                    ToastUitl.showShort(baseBeans.errorMessage);
                } else {
                    ToastUitl.showShort("保存失败，请重试");
                }
            }
        });
    }


    /**
     * 显示上传购买vip地址信息对话框
     */
    private void showUploadAddrDialog(final int addrId) {
        // Without an order number nothing happens, so taps in modes where BUY_VIP_ORDER_NO was not
        // supplied never open the dialog.
        if (TextUtils.isEmpty(buyVipOrderNo)) {
            return;
        }
        // addrId is final so the confirm button's listener can upload the address that was tapped
        // once the user agrees.
        new IosAlertDialog(mContext).builder().setGone().setTitle("确认使用该地址？").setMsg("")
                .setNegativeButton("取消", R.color.black, null)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //上传地址
                        uploadBuyVipAddress(addrId);
                    }
                }).show();
    }


    private void initRV() {
        mDatas=new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is wrapped so a footer row can follow the addresses. Change notifications go
        // through the wrapper mAdapter so the footer is included.
        final AddressListAdapter  adapter = new AddressListAdapter(this, R.layout.item_address_list, mDatas);
        mAdapter = new HeaderAndFooterWrapper(adapter);
        View footView = View.inflate(this, R.layout.item_address_list_footer, null);
        mAdapter.addFootView(footView);
        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        footView.setOnClickListener((view) -> {
            // The footer opens the add-address page unless the list already holds 10 or more
            // entries; with 10 addresses, for example, only a toast appears.
            if (mDatas != null && mDatas.size() >= 10) {
                showShortToast("增加地址超过上限");
                return;
            }
            RouteUtil.openAddAddressPage();
        });


        // Clicks on the address_select child toggle that entry's mark. In mode 1 or 2 they then
        // act as a pick; in mode 0 they only mark the row for deletion.
        adapter.setOnClickChildView((view,resultData)->{
            if (view.getId()==R.id.address_select){
                resultData.select = !resultData.select;
                mAdapter.notifyDataSetChanged();
                if (selectAddressType == 1){
                    //选中地址回传给订单页面
                    RxBus.getInstance().post("SELECT_ADDRESS_EVENT",resultData);
                    finish();
                }else if (selectAddressType == 2){
                    //选中地址用于上传给购买vip
                    showUploadAddrDialog(resultData.getAddressId());
                }

            }
        });

        // Tapping the row itself toggles the mark in the same way. Any mode other than 1 goes to
        // showUploadAddrDialog, which returns at once when no order number was passed, so in mode
        // 0 the tap only marks the row.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //设置选中某一地址
                mDatas.get(position).select = !(mDatas.get(position).select);
                mAdapter.notifyDataSetChanged();
                if (selectAddressType == 1) {
                    //选中地址回传给订单页面
                    RxBus.getInstance().post("SELECT_ADDRESS_EVENT", mDatas.get(position));
                    finish();
                } else {
                    //选中地址用于上传给购买vip
                    showUploadAddrDialog(mDatas.get(position).getAddressId());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    private void showAddressList(List<AddressListBean.ResultData> resultData) {
        // Clearing and refilling the existing list, instead of assigning a new one, keeps the
        // adapter's reference to mDatas valid.
        mDatas.clear();
        mDatas.addAll(resultData);
        mAdapter.notifyDataSetChanged();
    }
}
