/*
 * Shows one news item and lets the user like and share it. initData reads the news id from the
 * intent extras, sets up the title bar and share icon, and calls the presenter's getDetailLike.
 * realShowData, showLike and clickLikeSuccess are the public methods that put results on screen.
 * The fields num and haveLike hold the like count and like state last shown, and clickLikeSuccess
 * toggles from them. A like click first passes the login check in RouteUtil.
 */
package com.syrora.kangtaicloud.ui.information;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.app.RouteUtil;
import com.syrora.kangtaicloud.data.Api;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.ui.information.presenter.InformationDetailActivityPresenter;
import com.syrora.kangtaicloud.widget.SharePopView;
import com.zzhoujay.richtext.RichText;
import com.zzwxjc.common.base.BaseActivity2;
import com.zzwxjc.common.commonutils.TimeUtils;
import com.zzwxjc.common.utils.ShareUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @describe 资讯 详情
 */

public class InformationDetailActivity extends BaseActivity2<InformationDetailActivityPresenter> {
    /**
     * Intent extra key for the news id; initData reads it through getExtras(), so the activity has
     * to be started with extras.
     */
    public static final String DETIAL_ID_KEY = "DETIAL_ID_KEY";
    @BindView(R.id.top_view)
    View topView;

    @Override
    protected View setLayoutTopView() {
        return topView;
    }

    @BindView(R.id.m_title)
    TextView mTitle;
    @Override
    public int getLayoutId() {
        return R.layout.activity_information_detail;
    }

    private String id;
    /**
     * The save-picture option is hidden. Type 1 shares to a WeChat chat and type 2 to WeChat
     * moments; any other type does nothing.
     */
    private void showShareDialog(){
        final SharePopView sharePopView = new SharePopView(InformationDetailActivity.this);
        sharePopView.showSavePic(false);
        sharePopView.setShareClickListener(new SharePopView.ShareClickListener() {
            @Override
            public void onClick(int type) {
                // Built at click time, so it uses the current user id and news id, for example
                // SHARE_BASE_URL + "shareNews?userId=U&newsId=N".
                String shareUrl = Api.SHARE_BASE_URL+"shareNews?userId="+DataManager.getUserId()+"&newsId="+id;
                // The title comes from the title on screen, so it is empty until realShowData has
                // run.
                String title = ""+titleView.getText().toString();
                switch (type){
                    case 1:
                        ShareUtils.shareWeb(InformationDetailActivity.this, shareUrl,title,"现在加入康泰云端，一起和我为健康加油，体验穿戴设备给你带来的健康数据","", R.mipmap.kt_icon_2, SHARE_MEDIA.WEIXIN);
                        break;
                    case 2:
                        ShareUtils.shareWeb(InformationDetailActivity.this, shareUrl,title,"现在加入康泰云端，一起和我为健康加油，体验穿戴设备给你带来的健康数据","",R.mipmap.kt_icon_2, SHARE_MEDIA.WEIXIN_CIRCLE);
                        break;
                }

            }
        });
        new XPopup.Builder(this)
                .asCustom(sharePopView)
                .show();
    }
    /**
     * Back closes the screen. A like click stops when needToLoginPage() returns true; otherwise
     * the presenter's clickLikeNews gets the news id.
     */
    @OnClick({R.id.m_back,R.id.like_img})
    public void clickMethod(View view) {
        switch (view.getId()){
            case R.id.m_back:
                finish();
                break;
            case R.id.like_img:
                if(RouteUtil.needToLoginPage())return;
                getP().clickLikeNews(id);
                break;
        }
    }
    @BindView(R.id.like_img)
    ImageView likeImg;
    @BindView(R.id.like_num)
    TextView likeNum;
    @BindView(R.id.title)
    TextView titleView;
    @BindView(R.id.time)
    TextView timeView;
    @BindView(R.id.webview)
    TextView webview;
    @BindView(R.id.all_lin)
    View allLin;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.m_right_img)
    ImageView shareImg;
    /**
     * Both fields mirror what showLike last displayed and are the only input clickLikeSuccess
     * uses.
     */
    boolean haveLike =false;
    String num ="";
    // Toggles the like state locally after the server accepted the click
    public void clickLikeSuccess(){
        int likeState = 0;
        int count = 0;
        // If num does not parse, count stays 0.
        try{
            count = Integer.parseInt(num);
        }catch (Exception e){

        }
        // Example: num "5" and haveLike false gives "6" with state 1; num "5" and haveLike true
        // gives "4" with state 0.
        if(haveLike){
            count--;
        }else {
            count++;
            likeState = 1;
        }
        showLike(""+count,likeState);
    }
    /**
     * An empty count or a negative one becomes "0", so "-1" shows as "0". A non-numeric string is
     * kept and shown as it is.
     */
    public void showLike(String num,int likeState){
        if(TextUtils.isEmpty(num))num ="0";
        try{
            int count = Integer.parseInt(num);
            if(count<0)num ="0";
        }catch (Exception e){

        }
        // The count is stored after the checks, so the next toggle starts from the value on
        // screen.
        this.num = num;
        if(likeState==1){
            haveLike =true;
            likeImg.setImageResource(R.mipmap.zan_have);
        }else {
            haveLike =false;
            likeImg.setImageResource(R.mipmap.zan_unhave);
        }
        likeNum.setText(num);
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        mTitle.setText("资讯");
        emptyText.setText("暂无资讯");
        shareImg.setVisibility(View.VISIBLE);
        shareImg.setImageResource(R.mipmap.icon_share_d);
        shareImg.setOnClickListener(v-> showShareDialog());
        // The id must be set before getDetailLike, which receives it.
        id = getIntent().getExtras().getString(DETIAL_ID_KEY);
        getP().getDetailLike(id);
    }

    @Override
    public InformationDetailActivityPresenter newP() {
        return new InformationDetailActivityPresenter();
    }

    /**
     * An empty body shows the empty view and hides the content block. Title, time and body are
     * still set, with empty strings for missing values.
     */
    public void realShowData(String title,String publishTime,String watchNum,String info) {

        if(TextUtils.isEmpty(info)){
            emptyView.setVisibility(View.VISIBLE);
            allLin.setVisibility(View.GONE);
        }else {
            emptyView.setVisibility(View.GONE);
            allLin.setVisibility(View.VISIBLE);
        }
        titleView.setText(TextUtils.isEmpty(title)?"":title);
        String showTime = "";
        // The date is parsed with TimeUtils and shown as yyyy-MM-dd. Any exception leaves the date
        // blank.
        try{
            Date d = TimeUtils.string2Date(publishTime);
            showTime = TimeUtils.date2String(d,new SimpleDateFormat("yyyy-MM-dd"));
        }catch (Exception e){

        }
        // Date and view count are separated by spaces; a missing count leaves only the date.
        timeView.setText(showTime+"       "+(TextUtils.isEmpty(watchNum)?"":watchNum));
        // RichText renders the body into the TextView named webview. bind(this) ties the render to
        // this activity.
        RichText.from(TextUtils.isEmpty(info)?"":info).bind(this).into(webview);
    }
}
