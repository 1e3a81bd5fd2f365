/*
 * Shows the signed-in user's membership page: each onResume asks the presenter for data, and
 * showVipData fills the header, the rule text and one of three invite panels. Buying is a two-step
 * chain: showBuyDialog stores a chosen quantity in selNum, then the payment chooser built by
 * initPopup calls placeOrder with "WX" or "ALI", which hands selNum to the presenter. A successful
 * payment, reported either through the "WX_PAY_RESULT" event or through the PayUtils listener,
 * opens the shipping-address popup with orderNo. The share button builds a link carrying the user
 * id, and onActivityResult forwards results to the Umeng share SDK.
 */
package com.syrora.kangtaicloud.ui.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.XPopup;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.app.RouteUtil;
import com.syrora.kangtaicloud.data.Api;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.MyVipBean;
import com.syrora.kangtaicloud.ui.my.presenter.MyVipActivityPresenter;
import com.syrora.kangtaicloud.utils.PayUtils;
import com.syrora.kangtaicloud.utils.PopViewHelper;
import com.syrora.kangtaicloud.widget.ChangeAvatarPopup;
import com.syrora.kangtaicloud.widget.SelectBuyNumPopView;
import com.syrora.kangtaicloud.widget.SharePopView;
import com.zzhoujay.richtext.RichText;
import com.zzwxjc.common.base.BaseActivity2;
import com.zzwxjc.common.commonutils.ConvertUtils;
import com.zzwxjc.common.commonutils.ToastUitl;
import com.zzwxjc.common.utils.ShareUtils;

public class MyVipActivity extends BaseActivity2<MyVipActivityPresenter> {
    @BindView(R.id.my_avatar)
    ImageView myAvatar;
    @BindView(R.id.my_name)
    TextView myName;
    @BindView(R.id.u_level)
    ImageView levelIv;
    @BindView(R.id.my_level)
    TextView myLevel;
    @BindView(R.id.my_over_time)
    TextView overTime;

    @BindView(R.id.con_tv)
    TextView conTv;
    @BindView(R.id.m_back)
    ImageView mBackIv;
    @BindView(R.id.m_title)
    TextView mTitle;
    @BindView(R.id.bar_v)
    View barV;

    @BindView(R.id.in_users)
    LinearLayout inUserLin;
    @BindView(R.id.in_num)
    TextView inNumTv;

    @BindView(R.id.vip_not_invite)
    View noHaveInvite;
    @BindView(R.id.have_invite)
    View haveInvite;

    @BindView(R.id.vip_lin)
    View vipLin;

    @BindView(R.id.v_in_img)
    ImageView vInImg;
    @BindView(R.id.v_in_name)
    TextView vInName;

    private ChangeAvatarPopup changeAvatarPopup;
    /**
     * Quantity chosen in the buy dialog; kept in a field because placeOrder runs later, from the
     * payment chooser's callback.
     */
    private int selNum;

    public PayUtils payUtils;
    /**
     * Order number handed to the shipping-address popup on both payment success paths.
     */
    public String orderNo;

    @Override
    public void initData(Bundle savedInstanceState) {
        setUseDarkText(false);
        mTitle.setText("我的会员");
        mTitle.setTextColor(Color.parseColor("#ffffff"));
        barV.setVisibility(View.GONE);
        mBackIv.setImageResource(R.mipmap.icon_back_vip);
        // The payment result arrives as an event code: 1 shows the address popup and a success
        // toast, -1 a failure toast, and any other value a cancelled toast.
        mRxManager.on("WX_PAY_RESULT", (Integer error_code) -> {
            if (error_code == 1) {

                PopViewHelper.showEditShouHuoAddr(MyVipActivity.this, orderNo);
                ToastUitl.showShort("支付成功");
            } else if (error_code == -1) {
                ToastUitl.showShort("支付失败");
            } else {
                ToastUitl.showShort("支付取消");
            }
        });
        // Must run here, since it creates changeAvatarPopup, which showBuyDialog shows after a
        // quantity is picked.
        initPay();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, not only on create, so the page reflects a purchase or invite
        // made while it was hidden.
        getP().getMyVipData();

    }

    @Override
    public MyVipActivityPresenter newP() {
        return new MyVipActivityPresenter();
    }

    /**
     * Fills the header from one result; seniorStatus "1" selects the senior-member label, badge
     * and expiry line, and anything else, null included, falls back to the ordinary-user texts.
     */
    public void showVipData(MyVipBean.ResultData data) {
        Glide.with(this).load(data.avatar).error(R.mipmap.user_blank).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(myAvatar);
        // A null or empty nickname shows as blank text.
        myName.setText(TextUtils.isEmpty(data.nickname) ? "" : data.nickname);

        myLevel.setText("1".equals(data.seniorStatus) ? "高级会员" : "普通用户");
        levelIv.setImageResource("1".equals(data.seniorStatus) ? R.mipmap.user_level : R.mipmap.level_no_vip);
        // For a senior member the line is the expiry time followed by "到期" (expires); otherwise it
        // invites the user to open a membership.
        overTime.setText("1".equals(data.seniorStatus) ? data.expirtTime + "到期" : "开通会员享受更多权益");

        RichText.from("" + data.userRuleContent).bind(this).into(conTv);

        showInLin(data);
    }

    private void showInLin(MyVipBean.ResultData data) {
        // All three panels are hidden first because this runs on every reload, so exactly one of
        // them ends up visible.
        vipLin.setVisibility(View.GONE);
        haveInvite.setVisibility(View.GONE);
        noHaveInvite.setVisibility(View.GONE);

        if ("1".equals(data.seniorStatus)) {
            //我是高级会员
            vipLin.setVisibility(View.VISIBLE);
            vipLin.setOnClickListener(v -> RouteUtil.openMyShareActivity());
            vInName.setText(data.inviteNickname);

            //头像
            if (data.userList != null && data.userList.size() > 0) {
                Glide.with(this).load(data.userList.get(0).avatar).error(R.mipmap.user_blank).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(vInImg);
            }
        } else {
            //我是普通用户
            if (data.totalNum != 0) {
                //有邀请列表
                haveInvite.setVisibility(View.VISIBLE);
                haveInvite.setOnClickListener(v -> RouteUtil.openMyShareActivity());

                // Cleared before adding so repeated reloads don't stack avatars.
                inUserLin.removeAllViews();
                if (data.userList != null) {
                    int p = 0;
                    for (MyVipBean.ResultData.UserListBean userListBean : data.userList) {
                        //创建动态头像
                        ImageView avatarView = new ImageView(MyVipActivity.this);
                        avatarView.setBackground(getResources().getDrawable(R.drawable.usericon_bg_circle));
                        avatarView.setPadding(ConvertUtils.dp2px(2), ConvertUtils.dp2px(2), ConvertUtils.dp2px(2), ConvertUtils.dp2px(2));

                        Glide.with(MyVipActivity.this).load(userListBean.avatar).error(R.mipmap.user_blank).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(avatarView);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ConvertUtils.dp2px(30), ConvertUtils.dp2px(30));
                        // Every avatar after the first gets a -10dp right margin, so in a row of
                        // 30dp avatars the following one overlaps it: three avatars start at 0, 30
                        // and 50dp.
                        params.setMargins(0, 0, p == 0 ? 0 : ConvertUtils.dp2px(-10), 0);
                        inUserLin.addView(avatarView, params);
                        p++;
                    }
                }

                // For example, nickname "Ann" and totalNum 3 give "Ann等3位会员".
                inNumTv.setText(data.inviteNickname + "等" + data.totalNum + "位会员");
            } else {
                //没有邀请
                noHaveInvite.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.m_back, R.id.buy_vip, R.id.share_vip})
    public void clickMethod(View view) {
        switch (view.getId()) {
            case R.id.m_back:
                finish();
                break;
            case R.id.buy_vip:
                showBuyDialog();

                break;
            case R.id.share_vip:
                showShareDialog();
                break;
        }
    }

    private void showBuyDialog() {
        SelectBuyNumPopView selectBuyNumPopView = new SelectBuyNumPopView(MyVipActivity.this);
        // The payment chooser only opens after a quantity is chosen, and the quantity is stored
        // before it opens.
        selectBuyNumPopView.setBuyClickListener(num -> {
            selNum = num;
            new XPopup.Builder(MyVipActivity.this)
                    .asCustom(changeAvatarPopup)
                    .show();
        });

        new XPopup.Builder(MyVipActivity.this)
                .asCustom(selectBuyNumPopView)
                .show();
    }

    private void placeOrder(String payType) {
        // The quantity goes to the presenter as a string, e.g. 2 becomes "2", together with the
        // pay type tag.
        getP().wxBuyVip("" + selNum, payType);
    }

    private void initPopup() {
        // A two-option popup used as the payment chooser: option one places a "WX" order, option
        // two an "ALI" order.
        changeAvatarPopup = new ChangeAvatarPopup(this);
        changeAvatarPopup.setOne("微信支付");
        changeAvatarPopup.setTwo("支付宝支付");
        changeAvatarPopup.setListener(new ChangeAvatarPopup.OnChangeAvatarPopupListener() {
            @Override
            public void onPhotographClick() {
                //微信
                placeOrder("WX");
            }

            @Override
            public void onAlbumClick() {
                //支付宝
                placeOrder("ALI");
            }
        });
    }

    public void initPay() {
        initPopup();

        // Success from PayUtils also opens the address popup; failure is silent here, unlike the
        // event path, which toasts.
        PayUtils.MyPayResultListener payResultListener = isSuccess -> {
            if (isSuccess) {
                PopViewHelper.showEditShouHuoAddr(MyVipActivity.this, orderNo);
            }
        };
        payUtils = new PayUtils(this, payResultListener);
    }

    private void showShareDialog() {
        SharePopView sharePopView = new SharePopView(MyVipActivity.this);
        sharePopView.showSavePic(false);
        sharePopView.setShareClickListener(new SharePopView.ShareClickListener() {
            @Override
            public void onClick(int index) {
                // The link carries the current user id as a query parameter, e.g. id 42 gives
                // SHARE_BASE_URL followed by "?userId=42"; index 1 shares to a WeChat chat, 2 to
                // WeChat Moments, and other indices do nothing.
                String mUrl = Api.SHARE_BASE_URL + "?userId=" + DataManager.getUserId();
                if (index == 1) {
                    //微信好友
                    ShareUtils.shareWeb(MyVipActivity.this,
                            mUrl, "康泰云端，免费领取高级会员",
                            "现在加入康泰云端，一起和我为健康加油，体验穿戴设备给你带来的健康数据",
                            "",
                            R.mipmap.kt_icon_2, SHARE_MEDIA.WEIXIN);
                } else if (index == 2) {
                    //微信朋友圈
                    ShareUtils.shareWeb(MyVipActivity.this,
                            mUrl, "康泰云端，免费领取高级会员",
                            "现在加入康泰云端，一起和我为健康加油，体验穿戴设备给你带来的健康数据",
                            "",
                            R.mipmap.kt_icon_2, SHARE_MEDIA.WEIXIN_CIRCLE);
                }
            }
        });
        new XPopup.Builder(MyVipActivity.this)
                .asCustom(sharePopView)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the Umeng share SDK, which needs it to finish a share started
        // from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_vip;
    }
}
