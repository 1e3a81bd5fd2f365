/*
 * Loads one checkup order and lets the user enter or review the examinee's details for it.
 * initData takes the order id from the launching intent and asks the presenter to fetch the order
 * detail. showData then fills the product header and, when the order already carries an ID card
 * number, pre-fills the form. The submit button hands the same order id to the presenter's update
 * call. The three text inputs and selectTime are public, so the entered values can be read from
 * outside the class.
 */
package com.syrora.kangtaicloud.ui.health;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.data.bean.InspectOrderDetailBean;
import com.syrora.kangtaicloud.ui.health.presenter.EditInspectInfoActivityPresenter;
import com.syrora.kangtaicloud.utils.ShowPriceUtil;
import com.zzwxjc.common.base.BaseActivity2;
import com.zzwxjc.common.commonutils.ConvertUtils;
import com.zzwxjc.common.commonutils.TimeUtils;
import com.zzwxjc.common.utils.PickerViewUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class EditInspectInfoActivity extends BaseActivity2<EditInspectInfoActivityPresenter> {
    public static final String BUY_ORDER_ID_KEY = "BUY_ORDER_ID_KEY";
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.m_title)
    TextView mTitle;
    @BindView(R.id.e_img)
    ImageView eImg;
    @BindView(R.id.e_title)
    TextView eTitle;
    @BindView(R.id.e_desc)
    TextView eDesc;
    @BindView(R.id.e_xianjia)
    TextView eXianjia;
    @BindView(R.id.e_yuanjia)
    TextView eYuanjia;
    @BindView(R.id.notice_tv)
    TextView noticeTv;
    @BindView(R.id.e_ed_1)
    public EditText eEd1;
    @BindView(R.id.e_ed_2)
    public EditText eEd2;
    @BindView(R.id.e_ed_3)
    public EditText eEd3;
    @BindView(R.id.t_ed_4)
    TextView tEd4;
    /**
     * Holds the picked date as yyyy-MM-dd and stays empty until the picker is used; showData
     * writes the stored reservation date only into tEd4, not here.
     */
    public String selectTime = "";
    String orderNo;


    @Override
    protected View setLayoutTopView() {
        return topView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_inspect_info;
    }

    @Override
    public void initData(Bundle bundle) {
        mTitle.setText("填写体检信息");
        // The launching intent must carry BUY_ORDER_ID_KEY in its extras; the id is kept here for
        // the later submit click.
        orderNo = getIntent().getExtras().getString(BUY_ORDER_ID_KEY);
        getP().getInspectOrderDetail(orderNo);
    }

    @OnClick({R.id.m_back, R.id.sub_btn, R.id.t_ed_4})
    public void clickMethod(View view) {
        switch (view.getId()) {
            case R.id.m_back:
                finish();
                break;
            case R.id.sub_btn:
                getP().updateInspectInfo(orderNo);
                break;
            case R.id.t_ed_4:
                showSelectTime();
                break;
        }
    }

    private void showSelectTime() {
        PickerViewUtil.showTimePickerView(this, (date, v) -> {
            // Only the date part is kept, formatted with the device locale, and the field and the
            // label are updated together so they always match after a pick.
            selectTime = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
            tEd4.setText(selectTime);
        }, Calendar.getInstance(), null, new boolean[]{true, true, true, false, false, false});
    }

    @Override
    public EditInspectInfoActivityPresenter newP() {
        return new EditInspectInfoActivityPresenter();
    }

    public void showData(InspectOrderDetailBean.ResultData data) {
        ILFactory.getLoader().loadCorner(data.goodIcon, eImg, ConvertUtils.dp2px(5.0F), null);
        // Concatenating with an empty string shows a null field as the text null instead of
        // throwing.
        eTitle.setText("" + data.goodTitle);
        eDesc.setText("" + data.examinationDesc);
        eXianjia.setText(ShowPriceUtil.getShowPrice(data.totalPrice));
        eYuanjia.setText(ShowPriceUtil.getShowPrice(data.originalPrice));
        noticeTv.setText("" + data.noteDesc);
        // setFlags replaces all of the paint's flags, so anti-aliasing is set again alongside the
        // strike-through on the original price.
        eYuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // A non-empty ID card number is taken to mean the examinee details were saved before, so
        // all four form fields are filled from the order; otherwise they are left as laid out.
        if (!TextUtils.isEmpty(data.idCard)) {
            eEd1.setText("" + data.userName);
            eEd2.setText("" + data.idCard);
            eEd3.setText("" + data.reservationPhone);
            tEd4.setText("" + data.reservationDate);
        }

    }
}
