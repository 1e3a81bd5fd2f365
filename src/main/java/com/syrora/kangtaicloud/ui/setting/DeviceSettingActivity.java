/*
 * Runs the band settings screen. Each time it resumes, it first sends setCameraModeStatus(false)
 * to the band and then asks the presenter to load the settings. showDeviceSetting copies a loaded
 * ResultData into the four switches and keeps that ResultData for the band-info page. Toggling a
 * switch hands the change to a presenter method, and the public getters expose the current switch
 * states. Row clicks either open other pages through RouteUtil or call presenter actions.
 * Remote-camera state events from TakePhotoActivity are forwarded to the band as they arrive.
 */
package com.syrora.kangtaicloud.ui.setting;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.dalvanex.blesdk.encapsulation.cmd.SNCMD;
import com.bradeza.syd_camera.TakePhotoActivity;
import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.app.RouteUtil;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.DeviceSettingBean;
import com.syrora.kangtaicloud.data.bean.LoginBean;
import com.syrora.kangtaicloud.ui.health.presenter.DeviceSettingPresenter;
import com.syrora.kangtaicloud.utils.MySnbUtil;
import com.syrora.kangtaicloud.widget.SwitchButton;
import com.zzwxjc.common.base.BaseActivity2;
import com.zzwxjc.common.commonutils.ToastUitl;

import java.io.File;
import java.util.ArrayList;

/**
 * 设备设置
 */
public class DeviceSettingActivity extends BaseActivity2<DeviceSettingPresenter> {


    @BindView(R.id.m_title)
    TextView mTitle;
    @BindView(R.id.switch_heart_rate)
    SwitchButton switchHeartRate;
    @BindView(R.id.switch_hr_alarm)
    SwitchButton switchHrAlarm;
    @BindView(R.id.switch_brighten_screen)
    SwitchButton switchBrightenScreen;
    @BindView(R.id.switch_anti_lost)
    SwitchButton switchAntiLost;
    @BindView(R.id.top_view)
    View topView;

    @Override
    protected View setLayoutTopView() {
        return topView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTitle.setText("设备设置");
        // Every REMOTE_CAM_STATE event is relayed straight to the band. The payload is cast to
        // boolean, so senders must post a Boolean.
        mRxManager.on(TakePhotoActivity.REMOTE_CAM_STATE, (o) -> {
            MySnbUtil.mySendCmd(SNCMD.getInstance().setCameraModeStatus((boolean) o), "setCameraModeStatus");
        });

        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from TakePhotoActivity, so the band leaves
        // camera mode before the settings are fetched again.
        MySnbUtil.mySendCmd(SNCMD.getInstance().setCameraModeStatus(false), "setCameraModeStatus");
        getP().getMyDeviceSetting();
    }

    private void initListener() {
        // This listener, like the brighten-screen and anti-lost ones, ignores isCheck and lets the
        // presenter work out the new state. Only the heart-rate alarm listener passes isCheck
        // through.
        this.switchHeartRate.setOnCheckedChangeListener(isCheck -> {
            getP().heartRateAutoCheck();
        });
        switchHrAlarm.setOnCheckedChangeListener(isCheck -> getP().heartRateErrorCall(isCheck));
        switchBrightenScreen.setOnCheckedChangeListener(isCheck -> getP().autoLight4Top());
        switchAntiLost.setOnCheckedChangeListener(isCheck -> getP().antiLose());
    }

    /**
     * 获取心率检测开关状态
     */
    public boolean getHeartRateState() {
        return switchHeartRate.isChecked();
    }

    /**
     * 获取转腕亮屏开关状态
     */
    public boolean getAutoLight() {
        return switchBrightenScreen.isChecked();
    }

    /**
     * 获取防丢开关状态
     */
    public boolean getAntiLost() {
        return switchAntiLost.isChecked();
    }

    @Override
    public DeviceSettingPresenter newP() {
        return new DeviceSettingPresenter();
    }

    @OnClick({R.id.ll_clock, R.id.ll_remote_camera, R.id.ll_find_bracelet, R.id.ll_bracele_set, R.id.ll_bracele_upgrade, R.id.ll_factory_settings, R.id.ll_remove_binding, R.id.m_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //闹钟设置
            case R.id.ll_clock:
                RouteUtil.openAlarmClock();
                break;
            //拍照控制
            case R.id.ll_remote_camera:
                // RxPermissions emits a single result, which is true only when all three
                // permissions are granted. The camera page opens only in that case.
                getRxPermissions().request(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                ).subscribe(granted -> {
                    if (granted) {
                        startActivity(new Intent(this, TakePhotoActivity.class));
                    } else {
                        ToastUitl.showShort("权限被拒绝");
                    }
                });
                break;
            case R.id.ll_find_bracelet:    //查找手环
                getP().showFindDeviceDialog();
                break;
            case R.id.ll_bracele_set:   //手环设置
                // myResultData stays null until showDeviceSetting has run once, so a click before
                // the first load passes null.
                RouteUtil.openDeviceInfoSetPage(myResultData);
                break;
            //手环升级
            case R.id.ll_bracele_upgrade:
                RouteUtil.openDeviceUpdatePage();
                break;
            //恢复出厂设置
            case R.id.ll_factory_settings:
                getP().factorySetting();
                break;
            //解除绑定
            case R.id.ll_remove_binding:
                getP().removeBinding();
                break;

            case R.id.m_back:
                finish();
                break;
        }
    }


    /**
     * Holds the last settings given to showDeviceSetting. It is read only when the band-info page
     * is opened.
     */
    private DeviceSettingBean.ResultData myResultData;

    /**
     * Only the exact string "1" turns a switch on. Null or any other value, such as "0" or "true",
     * turns it off.
     */
    public void showDeviceSetting(DeviceSettingBean.ResultData resultData) {
        myResultData = resultData;
        //心率检测
        if ("1".equals(resultData.getHeartRateStatus())) {
            switchHeartRate.setChecked(true);
        } else {
            switchHeartRate.setChecked(false);
        }

        //防丢
        if ("1".equals(resultData.getLoseStatus())) {
            switchAntiLost.setChecked(true);
        } else {
            switchAntiLost.setChecked(false);
        }

        //转腕亮屏
        if ("1".equals(resultData.getScreenStatus())) {
            switchBrightenScreen.setChecked(true);
        } else {
            switchBrightenScreen.setChecked(false);
        }

        // The heart-rate alarm state comes from the stored login data, not from resultData. With
        // no user data the switch is off.
        LoginBean userData = DataManager.getUserData();
        if (userData != null && "1".equals(userData.resultData.getHeartAbnormal())) {
            switchHrAlarm.setChecked(true);
        } else {
            switchHrAlarm.setChecked(false);
        }
        //自动同步状态
        DataManager.saveAutoSyncDeviceData(resultData.getBraceletStatus());

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on ImagePicker results with at least one item and request code 1 or 2. Only
        // the first image's path is added to the gallery.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null && images.size() > 0) {
                    if (requestCode == 1 || requestCode == 2) {
                        String fileName = images.get(0).path;
                        String filePath = new File(fileName).getPath();
                        ImagePicker.galleryAddPic(this, new File(filePath));
                        showShortToast("保存图片成功");
                    }
                }
            }
        }
    }

}
