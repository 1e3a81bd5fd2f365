/*
 * Presenter behind the band settings screen. It reads saved settings from the server and passes
 * them to the view. Each toggle method first sends the full device configuration to the band
 * through MySnbUtil, built from the view's current auto-light, anti-lost and heart-rate states. It
 * then saves only the one changed flag to the server as "1" or "0". Other methods open a
 * find-device popup, confirm a factory reset, and confirm and carry out unbinding, which clears
 * local device data and drops the band connection before closing the screen.
 */
package com.syrora.kangtaicloud.ui.health.presenter;

import android.view.View;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.lxj.xpopup.XPopup;
import com.dalvanex.blesdk.encapsulation.ble.SNBLEManager;
import com.dalvanex.blesdk.encapsulation.cmd.SNCMD;
import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.constant.Constants;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.BaseBean;
import com.syrora.kangtaicloud.data.bean.DeviceSettingBean;
import com.syrora.kangtaicloud.data.bean.LoginBean;
import com.syrora.kangtaicloud.ui.setting.DeviceSettingActivity;
import com.syrora.kangtaicloud.utils.MySnbUtil;
import com.syrora.kangtaicloud.widget.FindDevicePopup;
import com.syrora.kangtaicloud.widget.IosAlertDialog;
import com.zzwxjc.common.commonutils.ToastUitl;
import com.zzwxjc.common.commonwidget.LoadingDialog;

import java.util.HashMap;

/**
 * 类描述： 【手环设置】
 */
public class DeviceSettingPresenter extends XPresent<DeviceSettingActivity> {

    public void getMyDeviceSetting(){
        DataManager.getDeviceSetting(getV(), new ApiSubscriber<DeviceSettingBean>() {
            @Override
            protected void onFail(NetError e) {
                getV().showShortToast("获取设置信息失败"+e.getMessage());
            }

            @Override
            public void onNext(DeviceSettingBean bean) {
                // A response with resultStatus false is handled like a failure, so
                // showDeviceSetting runs only on a successful reply.
                if(bean==null||!bean.resultStatus){
                    getV().showShortToast("获取设置信息失败");
                    return;
                }
                getV().showDeviceSetting(bean.resultData);
            }
        });
    }

    /**
     * 心率自动检测 1开启；0关闭
     */
    public void heartRateAutoCheck(){

        // The band command carries all three toggles at once, so the view's getters must already
        // return the new states when this runs. The same command is built in autoLight4Top and
        // antiLose.
        MySnbUtil.mySendCmd(SNCMD.getInstance().setDeviceConfigInfo(false, getV().getAutoLight(),getV().getAntiLost(),
                        getV().getHeartRateState(), false,1),"setDeviceConfigInfo");

        // Only the heart-rate key is sent. Both callbacks are empty, so a failed save is silent
        // while the band has already received the new setting.
        HashMap<String,String> params = new HashMap<>();
        params.put(Constants.DeviceSettingKey.heartRateStatus.getKey(),getV().getHeartRateState()?"1":"0");
        DataManager.saveDeviceSetting(params, getV(), new ApiSubscriber<BaseBean>() {
            @Override
            protected void onFail(NetError e) {
            }

            @Override
            public void onNext(BaseBean bean) {
            }
        });

    }

    /**
     * 心率异常推送
     * @param open
     */
    public void heartRateErrorCall(final boolean open){
        // This flag goes only to the server, not to the band. The local user copy changes only
        // after the server confirms.
        DataManager.heartAbnormal(open?"1":"0", getV(), new ApiSubscriber<BaseBean>() {
            @Override
            protected void onFail(NetError e) {
                getV().showShortToast("设置失败"+e.getMessage());
            }

            @Override
            public void onNext(BaseBean bean) {
                if(bean!=null&&bean.resultStatus){
                    /**
                     * 用户信息存到本地的
                     */
                    LoginBean loginBean=DataManager.getUserData();
                    loginBean.resultData.setHeartAbnormal(open?"1":"0");
                    DataManager.saveUserData(loginBean);
                }
            }
        });
    }

    /**
     * 自动亮屏 1开启；0关闭
     */
    public void autoLight4Top() {
        XLog.e(getV().getAutoLight()+"");
        MySnbUtil.mySendCmd(SNCMD.getInstance().setDeviceConfigInfo(false, getV().getAutoLight(),getV().getAntiLost(),
                        getV().getHeartRateState(), false,1),"setDeviceConfigInfo");

        HashMap<String,String> params = new HashMap<>();
        // Only the screen key is saved, taken from the same getter that fed the band command
        // above.
        params.put(Constants.DeviceSettingKey.screenStatus.getKey(),getV().getAutoLight()?"1":"0");
        DataManager.saveDeviceSetting(params, getV(), new ApiSubscriber<BaseBean>() {
            @Override
            protected void onFail(NetError e) {
            }

            @Override
            public void onNext(BaseBean bean) {
            }
        });
    }
    /**
     * 防丢失 1开启；0关闭
     */
    public void antiLose() {
        MySnbUtil.mySendCmd(SNCMD.getInstance().setDeviceConfigInfo(false, getV().getAutoLight(),getV().getAntiLost(),
                        getV().getHeartRateState(), false,1),"setDeviceConfigInfo");

        HashMap<String,String> params = new HashMap<>();
        // Only the lose key is saved. As with the other toggles, server errors are ignored.
        params.put(Constants.DeviceSettingKey.loseStatus.getKey(),getV().getAntiLost()?"1":"0");
        DataManager.saveDeviceSetting(params, getV(), new ApiSubscriber<BaseBean>() {
            @Override
            protected void onFail(NetError e) {
            }

            @Override
            public void onNext(BaseBean bean) {
            }
        });
    }

    /**
     * 查找设备
     */
    public void showFindDeviceDialog() {
        // The popup's listener sends the stop command. The start command is sent right after
        // show() is called, so the band starts searching while the popup is up.
        FindDevicePopup popup = new FindDevicePopup(getV());
        popup.setListener(()-> MySnbUtil.mySendCmd(SNCMD.getInstance().setFindDeviceStatus(false),"setFindDeviceStatus false"));
        new XPopup.Builder(getV()).asCustom(popup).show();
        MySnbUtil.mySendCmd(SNCMD.getInstance().setFindDeviceStatus(true),"setFindDeviceStatus true");
    }

    /**
     * 恢复出厂设置
     */
    public void factorySetting() {
        // Nothing reaches the band unless the positive button is pressed. On confirm, the restart
        // command is sent and the screen closes without waiting for any reply.
        new IosAlertDialog(getV()).builder().setGone()
                .setTitle("恢复出厂设置")
                .setMsg("我们将清除你手机的所有设置\n与数据，且无法恢复，确定\n恢复设备的出厂设置？")
                .setNegativeButton("取消",R.color.black,null)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MySnbUtil.mySendCmd(SNCMD.getInstance().setDeviceRestart(),"setDeviceRestart");
                        getV().finish();
                    }
                }).show();
    }

    /**
     * 解除绑定
     */
    public void removeBinding() {
        // The unbind request is only made after the user confirms in this dialog.
        new IosAlertDialog(getV()).builder().setGone()
                .setTitle("解除绑定")
                .setMsg("是否解除该手环的绑定？")
                .setNegativeButton("取消", R.color.black, null)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toRemoveBind();
                    }
                }).show();
    }

    private void toRemoveBind() {
        // The loading dialog is cancelled at the start of both callbacks, before any toast
        // appears.
        LoadingDialog.showDialogForLoading(getV());
        DataManager.unBindDevice(getV(), new ApiSubscriber<BaseBean>() {
            @Override
            protected void onFail(NetError e) {
                LoadingDialog.cancelDialogForLoading();
                ToastUitl.showShort("解绑失败" + e.getMessage());
            }

            @Override
            public void onNext(BaseBean bean) {
                LoadingDialog.cancelDialogForLoading();
                if (bean != null && bean.resultStatus) {
                    //成功
                    ToastUitl.showShort("已经解除设备绑定");
                    // On success the user level is lowered and the stored device info is cleared
                    // with null. Any live band connection is then dropped, and all of this happens
                    // before the screen finishes.
                    DataManager.updateUserLevel(false);
                    DataManager.saveDeviceInfo(null);
                    //断开手环连接
                    if(SNBLEManager.getInstance().isConnected()){
                        SNBLEManager.getInstance().disconnect();
                    }
                    getV().finish();
                } else {
                    ToastUitl.showShort("解绑失败，请重试");
                }
            }
        });
    }
}
