/*
 * Form screen that creates or edits one delivery address. initData reads an optional
 * AddressListBean.ResultData from the intent extras. When one is present it fills the form and
 * keeps that address's id; otherwise the id becomes "0". Province, city and area are held in
 * fields set either from that data or from the picker callback in showSS. saveAddress validates
 * the inputs and sends them with the id through DataManager.updateAddress, closing the screen on a
 * successful reply.
 */
package com.syrora.kangtaicloud.ui.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.AddressListBean;
import com.syrora.kangtaicloud.data.bean.BaseBean;
import com.zzwxjc.common.base.BaseActivity2;
import com.zzwxjc.common.commonutils.KeyboardUtils;
import com.zzwxjc.common.utils.PickerViewUtil;

/**
 * 添加修改地址
 */
public class AddAddressActivity extends BaseActivity2 {

    @BindView(R.id.m_title)
    TextView mTitlte;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.sm_username)
    EditText eName;
    @BindView(R.id.sm_idcard)
    EditText ePhone;
    @BindView(R.id.select_ss)
    TextView tSS;
    @BindView(R.id.add_detail)
    EditText eDetail;

    /**
     * Sent to updateAddress as it stands; initData replaces the empty default with the edited
     * address's id, or with "0" when no address was passed.
     */
    String addressId="";
    /**
     * The region parts are kept apart from the combined text in tSS because saveAddress sends them
     * as three values; they stay null until showAddress or the picker sets them.
     */
    String province;
    String city;
    String area;
    public static final String ADDRESS_EDIT_KEY = "ADDRESS_EDIT_KEY";

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_address;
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
        AddressListBean.ResultData data=null;
        // Any failure reading the extra, such as missing extras or a value of another type, is
        // swallowed, so the screen opens as a blank new-address form.
        try {
             data = (AddressListBean.ResultData) getIntent().getExtras().getSerializable(ADDRESS_EDIT_KEY);
        }catch (Exception e){

        }
        if (data!=null){
            showAddress(data);
            // Concatenating with "" turns the numeric id into the string updateAddress takes, e.g.
            // id 12 becomes "12".
            addressId = data.getAddressId() + "";
        }else {
            addressId="0";
        }
    }

    private void showAddress(AddressListBean.ResultData data) {
        eName.setText(data.getReciverName());
        ePhone.setText(data.getPhone());
        eDetail.setText(data.getDetail());
        // The label joins the three parts with no separator, so the region reads as one run of
        // text.
        tSS.setText(data.getProvince()+data.getCity()+data.getArea());
        province=data.getProvince();
        city=data.getCity();
        area=data.getArea();
    }

    @OnClick({R.id.m_back, R.id.select_ss, R.id.smrz_btn,R.id.add_detail_lin})
    public void clickMethod(View view) {
        switch (view.getId()) {
            case R.id.m_back:
                finish();
                break;
            case R.id.select_ss:
                showSS();
                break;
            case R.id.smrz_btn:
                saveAddress();
                break;
            // Tapping the row around the detail field enables and focuses that field and opens the
            // keyboard, so the whole row acts as the way into the detail input.
            case R.id.add_detail_lin:
                eDetail.setEnabled(true);
                eDetail.setFocusable(true);
                eDetail.setFocusableInTouchMode(true);
                eDetail.requestFocus();
                KeyboardUtils.showSoftInput(eDetail);
                break;
        }
    }

    private void showSS() {
        PickerViewUtil.showSSPickerView(this, new PickerViewUtil.OnSSPickerViewClick() {
            @Override
            public void onClick(String province, String city, String area) {
                // The label and the three fields are updated together, so the text shown and the
                // values sent by saveAddress stay in step.
                tSS.setText(province + city + area);
                AddAddressActivity.this.province=province;
                AddAddressActivity.this.city=city;
                AddAddressActivity.this.area=area;
            }
        });
        KeyboardUtils.hideSoftInput(this);
    }

    private void saveAddress() {
        String name=eName.getText().toString();
        String phone=ePhone.getText().toString();
        String ssName=tSS.getText().toString();
        String detail=eDetail.getText().toString();

        // The checks run in form order and stop at the first empty value, showing one toast. The
        // region is checked through province rather than the label text, so it counts only once
        // the picker or an edited address has supplied it. City and area are not checked
        // separately.
        if (TextUtils.isEmpty(name)){
            showShortToast("请输入收件人");
            return;
        }
        if (TextUtils.isEmpty(phone)){
            showShortToast("请输入电话");
            return;
        }
        if (TextUtils.isEmpty(province)){
            showShortToast("请选择省市区");
            return;
        }
        if (TextUtils.isEmpty(detail)){
            showShortToast("请输入详细地址");
            return;
        }

        // This activity is passed as context. On a true resultStatus, the server's errorMessage
        // field is used as the toast text and the screen closes. A null bean or a false status
        // shows a generic failure and leaves the form open for another try.
        DataManager.updateAddress(addressId, name, phone, province, city, area,
                detail, this, new ApiSubscriber<BaseBean>() {
                    @Override
                    protected void onFail(NetError e) {
                        showShortToast("操作失败"+e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        if (bean!=null&&bean.resultStatus){
                            showShortToast(bean.errorMessage);
                            finish();
                        }else {
                            showShortToast("操作失败");
                        }
                    }
                });
    }
}
