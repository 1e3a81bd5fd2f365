/*
 * Edit form for the profile (nickname, age, sex, height and avatar), prefilled from the locally
 * stored LoginBean and saved with the top-right "保存" text. Picking an image shows it at once and
 * uploads it, keeping the returned URL in newIconUrl. Saving uses that URL, or the stored avatar
 * if no upload has finished. Saving checks that all five values are non-empty, writes them into
 * the stored bean, saves it locally, sends it to the server, and on success closes the screen and
 * posts "UPDATE_LOGIN_INFO" so listeners reload the profile.
 */
package com.syrora.kangtaicloud.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.XPopup;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.app.RouteUtil;
import com.syrora.kangtaicloud.app.UploadFileEvent;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.BaseBean;
import com.syrora.kangtaicloud.data.bean.LoginBean;
import com.syrora.kangtaicloud.data.bean.UploadFileBean;
import com.syrora.kangtaicloud.widget.ChangeAvatarPopup;
import com.zzwxjc.common.base.BaseActivity2;
import com.zzwxjc.common.baserx.RxBus;
import com.zzwxjc.common.commonwidget.LoadingDialog;

import java.io.File;
import java.util.ArrayList;

public class MySettingActivity2 extends BaseActivity2 {
    @Override
    protected View setLayoutTopView() {
        return topView;
    }

    @BindView(R.id.top_view)
    View topView;

    @BindView(R.id.m_right_text)
    TextView mRightText;

    @BindView(R.id.m_title)
    TextView mTitle;
    @BindView(R.id.my_height)
    EditText myHeight;
    @BindView(R.id.my_avatar)
    ImageView my_avatar;
    @BindView(R.id.my_nikename)
    EditText my_nikename;
    @BindView(R.id.my_age)
    EditText my_age;
    @BindView(R.id.my_sex)
    TextView my_sex;

    /**
     * Options for the sex list; the chosen text itself is what gets saved.
     */
    String [] sexs = new String[]{"男","女"};
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_setting2;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initChangeAvatarPopup();
        mTitle.setText("个人设置");
        mRightText.setText("保存");
        mRightText.setVisibility(View.VISIBLE);
        // Prefills from the local store, not the server. showUserData leaves every field untouched
        // when the bean or its resultData is null.
        LoginBean bean = DataManager.getUserData();
        showUserData(bean);
    }

    private void showUserData(LoginBean bean){
        if(bean==null||bean.resultData==null)return;
        Glide.with(this).load(bean.resultData.getAvatar())
                .error(R.mipmap.user_blank)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(my_avatar);
        my_nikename.setText(bean.resultData.getNickname());
        my_age.setText(bean.resultData.getAge());
        my_sex.setText(bean.resultData.getSex());
        myHeight.setText(bean.resultData.getHight());
    }

    @OnClick({R.id.m_back,R.id.m_right_text,
            R.id.my_avatar_lin,R.id.my_sex_lin})
    public void clickMethod(View view){
        switch (view.getId()){
            case R.id.m_back:
                finish();
                break;
            case R.id.m_right_text:
                saveUserData();
                break;
            case R.id.my_sex_lin:
                // Untitled list; the picked string is written into my_sex, which saveUserData
                // reads back.
                new XPopup.Builder(this)
                        .asCenterList("", sexs,
                                (position, text) ->
                                        my_sex.setText(text))
                        .show();
                break;
            case R.id.my_avatar_lin:
                new XPopup.Builder(this).asCustom(changeAvatarPopup)
                        .show();
                break;
        }
    }

    /**
     * Values are checked in the order nickname, age, sex, height, avatar, and the first empty one
     * stops the save with a toast. The avatar falls back to the stored URL when newIconUrl is
     * empty. The catch absorbs a missing stored user, which leaves avatarUrl empty and shows
     * "请上传头像". If the user taps save while an upload is still running, newIconUrl is still "" and
     * the old stored avatar is sent.
     */
    private void saveUserData(){
        String nikename = my_nikename.getText().toString();
        String age = my_age.getText().toString();
        String sex = my_sex.getText().toString();
        String hei = myHeight.getText().toString();
        String avatarUrl = newIconUrl;
        if(TextUtils.isEmpty(avatarUrl)){
            try {
                avatarUrl = DataManager.getUserData().resultData.getAvatar();
            }catch (Exception e){

            }
        }
        if(TextUtils.isEmpty(nikename)){
            showShortToast("昵称不能为空");
            return;
        }
        if(TextUtils.isEmpty(age)){
            showShortToast("年龄不能为空");
            return;
        }
        if(TextUtils.isEmpty(sex)){
            showShortToast("请选择性别");
            return;
        }
        if(TextUtils.isEmpty(hei)){
            showShortToast("身高不能为空");
            return;
        }
        if(TextUtils.isEmpty(avatarUrl)){
            showShortToast("请上传头像");
            return;
        }
        // Edits the stored LoginBean in place and sends the whole bean. With no stored user the
        // login page opens instead.
        if (RouteUtil.needToLoginPage()) return;
        LoginBean bean = DataManager.getUserData();
        bean.resultData.setNickname(nikename);
        bean.resultData.setAge(age);
        bean.resultData.setSex(sex);
        bean.resultData.setHight(hei);
        bean.resultData.setAvatar(avatarUrl);
        realUpdateUserInfo(bean);
    }

    /**
     * Resetting first means a save during this upload, or after it fails, uses the stored avatar,
     * not the URL from the earlier pick.
     */
    private void realUploadImg(UploadFileEvent.UploadFile uploadFile){
        ArrayList<String> filePahts = new ArrayList<>();
        filePahts.add(uploadFile.filePath);
        // An earlier upload's URL no longer matches the picture shown.
        newIconUrl = "";
        LoadingDialog.showDialogForLoading(mContext);
        DataManager.commonUploadFiles(filePahts, this, new ApiSubscriber<UploadFileBean>() {
            @Override
            protected void onFail(NetError error) {
                LoadingDialog.cancelDialogForLoading();
                showShortToast("上传失败"+error.getMessage());
            }

            @Override
            public void onNext(UploadFileBean bean) {
                LoadingDialog.cancelDialogForLoading();
                if(bean!=null&&bean.resultStatus){
                    // The URL is only kept in memory here; nothing is stored or sent until the
                    // user saves.
                    newIconUrl = bean.resultData;
                }else{
                    showShortToast("上传失败");
                }
            }
        });
    }

    /**
     * Empty means no upload has finished since the last pick.
     */
    String newIconUrl = "";
    private void realUpdateUserInfo(LoginBean loginBean){
        // Saved locally before the server answers, so the edits stay in the local store even when
        // the update fails.
        DataManager.saveUserData(loginBean);
        LoadingDialog.showDialogForLoading(mContext);
        DataManager.updateUserInfo(loginBean,this, new ApiSubscriber<BaseBean>() {
            @Override
            protected void onFail(NetError error) {
                LoadingDialog.cancelDialogForLoading();
                showShortToast("更新失败"+error.getMessage());
            }

            @Override
            public void onNext(BaseBean bean) {
                LoadingDialog.cancelDialogForLoading();
                if(bean!=null&&bean.resultStatus){
                    showShortToast("更新成功");
                    // The event is posted after finish; listeners such as MySettingActivity still
                    // receive it and reload the profile.
                    finish();
                    RxBus.getInstance().post("UPDATE_LOGIN_INFO",null);
                }else{
                    showShortToast("更新失败");
                }
            }
        });
    }

    private ChangeAvatarPopup changeAvatarPopup;
    private void initChangeAvatarPopup(){
        changeAvatarPopup = new ChangeAvatarPopup(this);
        changeAvatarPopup.setOne("拍照");
        changeAvatarPopup.setTwo("从相册中选择");
        changeAvatarPopup.setListener(new ChangeAvatarPopup.OnChangeAvatarPopupListener() {
            @Override
            public void onPhotographClick() {
                // Camera path uses request code 2 with "TAKE" set, and the album path uses code 1.
                // Both allow one picture.
                Intent intent = new Intent(MySettingActivity2.this, ImageGridActivity.class);
                intent.putExtra("selectLimit", 1);
                intent.putExtra("TAKE",true);
                startActivityForResult(intent, 2);
            }

            @Override
            public void onAlbumClick() {
                Intent intent = new Intent(MySettingActivity2.this, ImageGridActivity.class);
                intent.putExtra("selectLimit", 1);
                startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * Only filePath is read by realUploadImg; the other fields are set but not used in this file.
     */
    private void updateHead(String path)
    {
        UploadFileEvent.UploadFile uploadFile = new UploadFileEvent.UploadFile();
        uploadFile.fileName = "head.jpg";
        uploadFile.fileType = "image/jpeg";
        uploadFile.fieldName = "file";
        uploadFile.filePath = path;
        realUploadImg(uploadFile);
    }
    /**
     * Shows the local file before uploading; an empty path does neither.
     */
    private void setImage(String imagePath) {
        if (TextUtils.isEmpty(imagePath)){
            return;
        }
        Glide.with(this).load(imagePath)
                .placeholder(R.mipmap.user_blank)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(my_avatar);
        updateHead(imagePath);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_CODE_ITEMS with a non-empty list and request code 1 or 2 leads to an upload;
        // anything else is ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null && images.size() > 0){
                    if(requestCode==1||requestCode==2){
                        setImage(new File(images.get(0).path).getPath());
                    }
                }
            }
        }
    }
}
