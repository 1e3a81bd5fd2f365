/*
 * A form screen that collects a real name, an ID number, a detailed address and a
 * province/city/area region, then sends them through DataManager.certification. Taps on back, the
 * region field and the submit button all go through clickMethod. The region picker fills three
 * fields that certification reads, so a region must be picked before a submit can pass its checks.
 * On a successful reply, the cached user record from DataManager has its verified status set to
 * "1" and is saved back, and the screen closes.
 */
package com.syrora.kangtaicloud.ui.my;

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
import com.syrora.kangtaicloud.data.bean.BaseBean;
import com.syrora.kangtaicloud.data.bean.LoginBean;
import com.zzwxjc.common.base.BaseActivity2;
import com.zzwxjc.common.commonutils.KeyboardUtils;
import com.zzwxjc.common.commonwidget.LoadingDialog;
import com.zzwxjc.common.utils.PickerViewUtil;

public class SMRZActivity extends BaseActivity2 {


    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.m_title)
    TextView mTitle;
    @BindView(R.id.select_ss)
    TextView selectSS;
    @BindView(R.id.sm_username)
    EditText smUsername;
    @BindView(R.id.sm_idcard)
    EditText smIdcard;
    @BindView(R.id.sm_address)
    EditText smAdress;
    /**
     * These are set only by the picker callback in showSS. They stay null until a region is
     * picked, and certification treats null as missing.
     */
    String province, city, area;

    @Override
    public int getLayoutId() {
        return R.layout.activity_smrz;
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
        mTitle.setText("实名认证");
    }

    @OnClick({R.id.m_back, R.id.select_ss,R.id.smrz_btn})
    public void clickMethod(View v) {
        switch (v.getId()) {
            case R.id.m_back:
                finish();
                break;
            case R.id.select_ss:
                showSS();
                break;
            case R.id.smrz_btn:
                certification();
                break;
        }
    }

    /**
     * Checks run in the order name, ID, address, region. The first empty value shows its toast and
     * stops, so each tap shows at most one message.
     */
    private void certification() {
        String name=smUsername.getText().toString();
        if(TextUtils.isEmpty(name)){
            showShortToast("请输入真实姓名");
            return;
        }
        String idcard=smIdcard.getText().toString();
        if(TextUtils.isEmpty(idcard)){
            showShortToast("请输入身份证号");
            return;
        }
        String address=smAdress.getText().toString();
        if(TextUtils.isEmpty(address)){
            showShortToast("请输入详细地址");
            return;
        }
        if(TextUtils.isEmpty(province)||TextUtils.isEmpty(city)||TextUtils.isEmpty(area)){
            showShortToast("请选择所在地区");
            return;
        }
        // The loading dialog opened here is closed in both onFail and onNext, so every finished
        // request dismisses it.
        LoadingDialog. showDialogForLoading(this);
        DataManager.certification(name,idcard,province,city,area,address,this,new ApiSubscriber<BaseBean>() {
            @Override
            protected void onFail(NetError e) {
                LoadingDialog.cancelDialogForLoading();
                showShortToast("提交失败"+e.getMessage());
            }

            @Override
            public void onNext(BaseBean baseBean) {
                LoadingDialog.cancelDialogForLoading();
                // Success needs a non-null reply with resultStatus true. A non-null failure shows
                // the server's errorMessage, and a null reply shows a generic failure toast.
                if(baseBean!=null&&baseBean.resultStatus){
                    showShortToast("提交成功");
                    // The stored user record is rewritten so that later reads through
                    // DataManager.getUserData see verified status "1".
                    LoginBean loginBean=DataManager.getUserData();
                    loginBean.resultData.setVerifiedStatus("1");
                    DataManager.saveUserData(loginBean);
                    finish();
                }else{
                    if(baseBean!=null){
                        showShortToast(baseBean.errorMessage);
                    }else{
                        showShortToast("提交失败");
                    }
                }
            }
        });
    }


    private void showSS() {
        PickerViewUtil.showSSPickerView(this, new PickerViewUtil.OnSSPickerViewClick() {
            @Override
            public void onClick(String p, String c, String a) {
                // The label shows the three parts joined with no separator. For example, p "A", c
                // "B" and a "C" give "ABC".
                selectSS.setText(p + c + a);
                province = p;
                city = c;
                area = a;

            }
        });
        // The keyboard is hidden after the picker is requested, since one of the text fields may
        // still have focus.
        KeyboardUtils.hideSoftInput(this);
    }
}
