/*
 * Shows the signed-in user's profile summary (nickname, phone, an age and height line, and a round
 * avatar) and routes taps to other screens, an avatar change, logout and device unbinding. The
 * profile is fetched through DataManager.getUserBean on start and again on every
 * "UPDATE_LOGIN_INFO" event, which this screen itself posts after logout and after an avatar
 * update. An avatar change runs from the picker result through setImage, updateHead and
 * realUploadImg to realUpdateUserInfo: the picked file is shown at once, uploaded, and the
 * returned URL is written into the stored LoginBean and sent to the server. Unbinding asks for
 * confirmation, calls the server, then clears local device state and drops any Bluetooth
 * connection.
 */
package com.syrora.kangtaicloud.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.dalvanex.blesdk.encapsulation.ble.SNBLEManager;
import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.app.RouteUtil;
import com.syrora.kangtaicloud.app.UploadFileEvent;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.BaseBean;
import com.syrora.kangtaicloud.data.bean.LoginBean;
import com.syrora.kangtaicloud.data.bean.UploadFileBean;
import com.syrora.kangtaicloud.widget.ChangeAvatarPopup;
import com.syrora.kangtaicloud.widget.IosAlertDialog;
import com.zzwxjc.common.base.BaseActivity2;
import com.zzwxjc.common.baserx.RxBus;
import com.zzwxjc.common.commonutils.ToastUitl;
import com.zzwxjc.common.commonwidget.LoadingDialog;

import java.io.File;
import java.util.ArrayList;

public class MySettingActivity extends BaseActivity2 {
    @Override
    protected View setLayoutTopView() {
        // Hands the bound top bar view to the base activity, so this is only meaningful once the
        // views have been bound.
        return topView;
    }

    @BindView(R.id.top_view)
    View topView;

    @BindView(R.id.m_title)
    TextView mTitlte;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_setting;
    }

    /**
     * No presenter; every network call goes straight through DataManager with ApiSubscriber
     * callbacks defined in this class.
     */
    @Override
    public Object newP() {
        return null;
    }

    @BindView(R.id.my_phone)
    TextView my_phone;

    @BindView(R.id.my_name)
    TextView my_name;

    @BindView(R.id.my_avatar)
    ImageView rcImageView;

    @BindView(R.id.my_info)
    TextView my_info;

    @BindView(R.id.my_remove_bind)
    View myRemoveBindView;

    /**
     * Holds the bean most recently passed to showUserData.
     */
    LoginBean userBean;
    @Override
    public void initData(Bundle savedInstanceState) {
        mTitlte.setText("个人设置");
        // The popup must exist before any avatar tap, because clickMethod passes changeAvatarPopup
        // to XPopup as is.
        initChangeAvatarPopup();
        getUserData();
        // Re-fetches on every UPDATE_LOGIN_INFO post, including the ones this screen sends after
        // logout and after a successful avatar update.
        mRxManager.on("UPDATE_LOGIN_INFO", data -> getUserData());
    }

    /**
     * Single handler for the eight listed ids; a view whose id is not listed here never reaches
     * the switch.
     */
    @OnClick({R.id.m_back,R.id.change_phone,R.id.my_avatar,
            R.id.my_change_pwd,
            R.id.all_info,R.id.my_address,
            R.id.out_login,R.id.my_remove_bind})
    public void clickMethod(View view){
        switch (view.getId()){
            case R.id.m_back:
                finish();
                break;
            case R.id.change_phone:
                RouteUtil.openChangePhone();
                break;
            case R.id.my_avatar:
                // Reuses the one popup built in initData; its two buttons start the image picker
                // with request codes 2 (camera) and 1 (album).
                new XPopup.Builder(this).asCustom(changeAvatarPopup)
                        .show();
                break;
            case R.id.my_change_pwd:
                RouteUtil.openChangePwd();
                break;
            case R.id.all_info:
                RouteUtil.openMySetting2();
                break;
            case R.id.my_address:
                RouteUtil.openAddressList();
                break;
            case R.id.out_login:
                showOutLoginDialog();
                break;
            case R.id.my_remove_bind:
                removeBinding();
                break;
        }
    }

    private void showOutLoginDialog() {
        new IosAlertDialog(mContext).builder().setGone()
                .setTitle("退出登录")
                .setMsg("是否退出该账号的登录状态")
                .setNegativeButton("取消",R.color.black,null)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears the stored user and then saves null, and posts the event before
                        // finishing so listeners see the logged-out state.
                        DataManager.clearUserData();
                        DataManager.saveUserData(null);
                        RxBus.getInstance().post("UPDATE_LOGIN_INFO",null);
                        finish();
                    }
                })
                .show();
    }

    /**
     * Reads bean.resultData without a null check, so the fetch must deliver a populated bean. Age
     * and height are each added only when non-empty: age "30" and height "175" give "年龄：30
     * 身高：175cm", height alone gives "身高：175cm", and neither gives an empty line.
     */
    private void showUserData(LoginBean bean){
        userBean = bean;
        my_name.setText(bean.resultData.getNickname());
        my_phone.setText(bean.resultData.getPhone());
        String info = "";
        if(!TextUtils.isEmpty(bean.resultData.getAge())){
            info = info + "年龄："+bean.resultData.getAge()+"        ";
        }
        if(!TextUtils.isEmpty(bean.resultData.getHight())){
            info = info + "身高："+bean.resultData.getHight()+"cm";
        }
        my_info.setText(info);
        // Falls back to the user_blank image when the avatar cannot be loaded.
        Glide.with(this).load(bean.resultData.getAvatar()).
                apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .error(R.mipmap.user_blank)
                .into(rcImageView);
    }

    /**
     * On failure only a toast is shown and the views keep whatever they showed before.
     */
    private void getUserData(){
        DataManager.getUserBean(this, new ApiSubscriber<LoginBean>() {
            @Override
            protected void onFail(NetError error) {
                showShortToast("获取信息失败"+error.getMessage());
            }

            @Override
            public void onNext(LoginBean bean) {
                showUserData(bean);
            }
        });
    }

    /**
     * The common upload takes a list, so the single path is wrapped in a one-item list. The
     * loading dialog is cancelled in both callbacks; on success resultData is the new avatar URL
     * and is passed straight on to the profile update.
     */
    private void realUploadImg(UploadFileEvent.UploadFile uploadFile){
        ArrayList<String> filePahts = new ArrayList<>();
        filePahts.add(uploadFile.filePath);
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
                    realUpdateUserInfo(bean.resultData);
                }else{
                    showShortToast("上传失败");
                }
            }
        });
    }

    /**
     * The new URL goes into the stored bean and is saved locally before the server call, so the
     * local store keeps it even if the update fails. A successful update posts UPDATE_LOGIN_INFO,
     * which makes initData's listener reload the profile.
     */
    private void realUpdateUserInfo(String newIconUrl){
        LoginBean loginBean = DataManager.getUserData();
        loginBean.resultData.setAvatar(newIconUrl);
        DataManager.saveUserData(loginBean);
        DataManager.updateUserInfo(loginBean,this, new ApiSubscriber<BaseBean>() {
            @Override
            protected void onFail(NetError error) {
                showShortToast("上传失败"+error.getMessage());
            }

            @Override
            public void onNext(BaseBean bean) {
                if(bean!=null&&bean.resultStatus){
                    showShortToast("上传成功");
                    RxBus.getInstance().post("UPDATE_LOGIN_INFO",null);
                }else{
                    showShortToast("上传失败");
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
                // Camera path: "TAKE" is true and the request code is 2; the album path uses code
                // 1. Both limit the selection to one picture, and onActivityResult treats the two
                // codes the same way.
                Intent intent = new Intent(MySettingActivity.this, ImageGridActivity.class);
                intent.putExtra("selectLimit", 1);
                intent.putExtra("TAKE",true);
                startActivityForResult(intent, 2);
            }

            @Override
            public void onAlbumClick() {
                Intent intent = new Intent(MySettingActivity.this, ImageGridActivity.class);
                intent.putExtra("selectLimit", 1);
                startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * Only filePath is read by realUploadImg; the fixed name, type and form field are set on the
     * object but not used further in this file.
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
     * An empty path is ignored. Otherwise the local file is shown right away, before the upload,
     * so the avatar can show the new picture even if the upload later fails.
     */
    private void setImage(String imagePath) {
        if (TextUtils.isEmpty(imagePath)){
            return;
        }
        Glide.with(this).load(imagePath)
                .placeholder(R.mipmap.user_blank)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(rcImageView);
        updateHead(imagePath);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than ImagePicker.RESULT_CODE_ITEMS is ignored and leaves the
        // avatar as it was.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null && images.size() > 0){
                    // Only the first item is used, which matches the one-picture selectLimit.
                    if(requestCode==1||requestCode==2){
                        setImage(new File(images.get(0).path).getPath());
                    }
                }
            }
        }
    }

    public void removeBinding(){
        new IosAlertDialog(this).builder().setGone()
                .setTitle("解除绑定")
                .setMsg("是否解除该手环的绑定？")
                .setNegativeButton("取消",R.color.black,null)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toRemoveBind();
                    }
                })
                .show();
    }

    /**
     * On success it posts STOP_MAIN_SERVICE, lowers the user level, clears the stored device info,
     * disconnects Bluetooth only if connected, and closes the screen. On failure the screen stays
     * open so the user can retry.
     */
    private void toRemoveBind(){
        LoadingDialog.showDialogForLoading(this);
        DataManager.unBindDevice(this, new ApiSubscriber<BaseBean>() {
            @Override
            protected void onFail(NetError error) {
                LoadingDialog.cancelDialogForLoading();
                ToastUitl.showShort("解绑失败" + error.getMessage());
            }

            @Override
            public void onNext(BaseBean baseBean) {
                LoadingDialog.cancelDialogForLoading();
                if (baseBean != null && baseBean.resultStatus) {
                    ToastUitl.showShort("已经解除设备绑定");
                    RxBus.getInstance().post("STOP_MAIN_SERVICE", null);
                    DataManager.updateUserLevel(false);
                    DataManager.saveDeviceInfo(null);
                    if(SNBLEManager.getInstance().isConnected()){
                        SNBLEManager.getInstance().disconnect();
                    }
                    finish();
                } else {
                    ToastUitl.showShort("解绑失败，请重试");
                }
            }
        });
    }
}
