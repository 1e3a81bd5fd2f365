/*
 * Shows one examination package and lets the user pay for it. initData reads the examination id
 * from the launching intent and asks the presenter for the details. It also subscribes to the
 * "WX_PAY_RESULT" event and builds the payment popup and PayUtils. The presenter then calls
 * showData to fill the banner, the rich-text content, the two prices, the purchase count and the
 * coloured labels. Choosing an option in the buy popup calls buyInspect with "WX" or "ALI". A
 * success reported either by the event or by the PayUtils listener calls
 * PopViewHelper.showEditTiJianInfo with orderNo.
 */
package com.syrora.kangtaicloud.ui.health;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.umeng.socialize.UMShareAPI;
import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.app.RouteUtil;
import com.syrora.kangtaicloud.data.bean.BuyInspectDetailBean;
import com.syrora.kangtaicloud.ui.health.presenter.BuyInspectDetailActivityPresenter;
import com.syrora.kangtaicloud.utils.GlideImageLoader;
import com.syrora.kangtaicloud.utils.PayUtils;
import com.syrora.kangtaicloud.utils.PopViewHelper;
import com.syrora.kangtaicloud.utils.ShowPriceUtil;
import com.syrora.kangtaicloud.widget.ChangeAvatarPopup;
import com.youth.banner.Banner;
import com.zzhoujay.richtext.RichText;
import com.zzwxjc.common.base.BaseActivity2;
import com.zzwxjc.common.commonutils.ConvertUtils;
import com.zzwxjc.common.commonutils.ToastUitl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class BuyInspectDetailActivity extends BaseActivity2<BuyInspectDetailActivityPresenter> {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.b_content)
    TextView bContent;
    @BindView(R.id.b_title)
    TextView bTitle;
    @BindView(R.id.b_desc)
    TextView bDesc;
    @BindView(R.id.b_gaoji)
    TextView gaoji;
    @BindView(R.id.b_putong)
    TextView putong;
    @BindView(R.id.b_num)
    TextView bNum;

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_inspect_detail;
    }
    @BindView(R.id.label_lin)
    LinearLayout labelLin;

    private String examinationId;

    /**
     * The caller must put the examination id under this key. initData reads it through
     * getExtras(), so the launching intent has to carry extras.
     */
    public static final String EXAMINATIONID_KEY = "EXAMINATIONID_KEY";
    @Override
    public void initData(Bundle savedInstanceState) {
        examinationId = getIntent().getExtras().getString(EXAMINATIONID_KEY);
        getP().getDetail(examinationId);

        // The event value is cast to Integer: 1 counts as success, -1 as failure, and any other
        // value as cancelled.
        mRxManager.on("WX_PAY_RESULT",(Object t)->{
            if((Integer) t == 1){
                ToastUitl.showShort("支付成功");
                PopViewHelper.showEditTiJianInfo(this,orderNo);
            }else if((Integer) t == -1){
                ToastUitl.showShort("支付失败");
            }else{
                ToastUitl.showShort("支付取消");
            }

        });
        // initPay builds changeAvatarPopup, which the buy button shows, so that button depends on
        // initData having run.
        initPay();
    }

    @Override
    public BuyInspectDetailActivityPresenter newP() {
        return new BuyInspectDetailActivityPresenter();
    }
    @OnClick({R.id.m_back,R.id.buy_btn,R.id.kefu_btn})
    public void clickMethod(View v) {
        switch (v.getId()){
            case R.id.m_back:
                finish();
                break;
            case R.id.buy_btn:
                // Shows the two-option popup built in initPopup.
                new XPopup.Builder(this)
                        .asCustom(changeAvatarPopup)
                        .show();
                break;
            case R.id.kefu_btn:
                // The kefu page opens only when all three permissions are granted. Any denial
                // shows a toast instead.
                getRxPermissions().request(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted){
                                RouteUtil.openKeFuPage();
                            }else {
                                ToastUitl.showShort("权限被拒绝");
                            }
                        });

                break;
        }
    }
    BuyInspectDetailBean.ResultData mData;
    public void showData(BuyInspectDetailBean.ResultData data) {
        mData = data;
        // examinationBanner is a semicolon-separated list; for example, "a.jpg;b.jpg" gives two
        // banner images. A null or empty value leaves the banner untouched.
        if(!TextUtils.isEmpty(data.examinationBanner)){
            showBannerData(data.examinationBanner.split(";"));
        }

        // Concatenating "" turns a null field into the text "null" instead of throwing; the same
        // applies to title and desc below.
        RichText.from(data.content+"")
                .bind(this)
                .into(bContent);
        bTitle.setText(data.title+"");
        bDesc.setText(data.desc+"");
        gaoji.setText("高级会员："+ShowPriceUtil.getShowPrice(data.memberPrice));
        putong.setText("普通用户："+ShowPriceUtil.getShowPrice(data.commonPrice));
        bNum.setText("已购买："+data.orderTotal+"人");
        // Each semicolon-separated label becomes a small TextView appended to labelLin. Its colour
        // and background are picked at the same random index.
        if(!TextUtils.isEmpty(data.label)){
            String[] labels = data.label.split(";");
            Random r = new Random();
            for (String label:labels){
                // nextInt(3) returns 0, 1 or 2, which matches the three entries in labelColrs and
                // labelBgs, so the text colour and background always come as a pair.
                int index = r.nextInt(3);
                TextView tv = new TextView(this);
                tv.setText(label+"");
                tv.setTextSize(10);
                tv.setTextColor(Color.parseColor(labelColrs.get(index)));
                tv.setBackground(getResources().getDrawable(labelBgs.get(index)));
                tv.setPadding(ConvertUtils.dp2px(5f), ConvertUtils.dp2px(3f), ConvertUtils.dp2px(5f), ConvertUtils.dp2px(3f));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // A 10dp right margin spaces the labels along the row.
                lp.setMargins(0,0, ConvertUtils.dp2px(10f),0);
                labelLin.addView(tv,lp);
            }
        }
    }
    /**
     * These are parallel lists: index i of labelColrs goes with index i of labelBgs.
     */
    List<String> labelColrs = Arrays.asList("#3275d5","#F16648","#FCBE2D");
    List<Integer> labelBgs = Arrays.asList(R.drawable.buy_detail_label_1,R.drawable.buy_detail_label_2,R.drawable.buy_detail_label_3);

    /**
     * Copies the array into an ArrayList in order, then starts the banner with a Glide loader.
     */
    public void showBannerData(String[] stringArray) {
        ArrayList<String> images = new ArrayList<>();
        for (String stringImg:stringArray){
            images.add(stringImg);
        }
        //设置图片加载器
        banner.setImages(images)
                .setImageLoader(new GlideImageLoader())
                .start();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result on to UMShareAPI after the base class has handled it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    private ChangeAvatarPopup changeAvatarPopup;
    /**
     * Both popup options end here with the same examinationId; only the pay type differs.
     */
    private void placeOrder(String payType) {
        getP().buyInspect(examinationId,payType);
    }

    private void initPopup() {
        changeAvatarPopup = new ChangeAvatarPopup(this);
        changeAvatarPopup.setOne("微信支付");
        changeAvatarPopup.setTwo("支付宝支付");
        // onPhotographClick serves the first option set by setOne, and onAlbumClick serves the
        // second set by setTwo.
        changeAvatarPopup.setListener(new ChangeAvatarPopup.OnChangeAvatarPopupListener() {
            @Override
            public void onPhotographClick() {
                placeOrder("WX");
            }

            @Override
            public void onAlbumClick() {
                placeOrder("ALI");
            }
        });
    }

    public PayUtils payUtils;
    /**
     * Both success paths pass this to showEditTiJianInfo, so it must hold the order number before
     * a payment result arrives.
     */
    public String orderNo;
    public void initPay(){
        initPopup();
        // Only success is acted on here; a failed result produces no message from this listener.
        PayUtils.MyPayResultListener myPayResultListener = new PayUtils.MyPayResultListener() {
            @Override
            public void onPayResult(boolean success) {
                if (success) { //支付成功
                    PopViewHelper.showEditTiJianInfo(BuyInspectDetailActivity.this,orderNo);
                }

            }
        };
        payUtils = new PayUtils(this, myPayResultListener);
    }
}
