/*
 * Lets the user pick a daily step goal from a wheel of 1000 to 50000 and saves it. Device settings
 * are fetched from the server first. On submit, the goal is sent to the device as a user info
 * command, together with those settings and the user's profile, if the settings have arrived. The
 * goal alone is always posted to the server, and the screen closes only when that post succeeds.
 */
package com.syrora.kangtaicloud.ui.health;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.dalvanex.blesdk.encapsulation.cmd.SNCMD;
import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.BaseBean;
import com.syrora.kangtaicloud.data.bean.DeviceSettingBean;
import com.syrora.kangtaicloud.data.bean.LoginBean;
import com.syrora.kangtaicloud.utils.MySnbUtil;
import com.zzwxjc.common.base.BaseActivity2;
import com.zzwxjc.common.commonwidget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class SetStepNumberActivity extends BaseActivity2 {

    @BindView(R.id.wheel_view)
    WheelView wheelView;

    /**
     * Holds the wheel's labels, "1000" up to "50000" in steps of 1000.
     */
    List<String> stepItems = new ArrayList<>();

    String selStep = "";

    DeviceSettingBean.ResultData deviceSetting;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_step_number;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle bundle) {
        // Settings load asynchronously; if submit comes first or the request fails, deviceSetting
        // stays null and nothing is sent to the device, so its settings are not overwritten with
        // defaults.
        getMyDeviceSetting();
        // Starts as the first item, "1000", which stays the goal until onSelected reports another
        // item.
        selStep = "1000";
        for (int ii = 1; ii <= 50; ii++) {
            // For ii = 7 the label is "7000"; there are 50 items in all.
            stepItems.add(ii + "000");
        }

        wheelView.setOffset(1);
        wheelView.setItems(stepItems);
        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                selStep = item;
            }
        });
    }

    @OnClick({R.id.cancel, R.id.submit})
    public void clickMethod(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.submit:
                setStepNumber();
                break;
        }
    }

    private void setStepNumber() {
        if (deviceSetting != null) {
            setDeviceStep();
        }
        // The server request is made whether or not the device command was sent; only a true
        // resultStatus closes the screen.
        DataManager.setStepNumber(selStep, this, new ApiSubscriber<BaseBean>() {
            @Override
            protected void onFail(NetError error) {
                showShortToast("设置失败" + error.getMessage());
            }

            @Override
            public void onNext(BaseBean baseBean) {
                if (baseBean != null && baseBean.resultStatus) {
                    showShortToast("设置成功");
                    finish();
                } else {
                    showShortToast("设置失败");
                }
            }
        });
    }

    /**
     * Each value is parsed inside its own try, so a missing or malformed field keeps its default
     * (24 hour format, metric, Celsius, age 20, height 170) without affecting the others.
     */
    private void setDeviceStep() {
        int hourFormat = 24;
        try {
            hourFormat = Integer.parseInt(deviceSetting.getTime());
        } catch (Exception e) {
        }
        int distanceUnit = 0;
        try {
            // Only "km" gives 0; any other string gives 1, and a null status keeps 0.
            distanceUnit = deviceSetting.getDistanceStatus().equals("km") ? 0 : 1;
        } catch (Exception e) {
        }
        int temperatureUnit = 0;
        try {
            // Only "C" gives 0; any other string gives 1.
            temperatureUnit = deviceSetting.getTemperatureStatus().equals("C") ? 0 : 1;
        } catch (Exception e) {
        }
        LoginBean loginBean = DataManager.getUserData();
        int sex = 1;
        try {
            // Only "男" gives 1; any other value, including a null sex, which becomes "null", gives
            // 2. Only a missing loginBean keeps the default 1.
            sex = ("" + loginBean.resultData.getSex()).equals("男") ? 1 : 2;
        } catch (Exception e) {
        }
        int age = 20;
        try {
            age = Integer.parseInt(loginBean.resultData.getAge());
        } catch (Exception e) {
        }
        int height = 170;
        try {
            height = Integer.parseInt(loginBean.resultData.getHight());
        } catch (Exception e) {
        }
        // Weight is not read from the profile; 70 is always sent.
        float weight = 70;

        int stepTarget = 1;
        try {
            // For example, "5000" becomes 5000; the wheel's labels always parse, so 1 is kept only
            // if selStep is not a number.
            stepTarget = Integer.parseInt(selStep);
        } catch (Exception e) {
        }

        try {
            // A failure while building or sending the command is swallowed, so the caller still
            // goes on to the server update.
            MySnbUtil.mySendCmd(SNCMD.getInstance().setDeviceUserInfo(sex, age, height, weight, 0, hourFormat, distanceUnit, temperatureUnit, 0, stepTarget), "setDeviceUserInfo");
        } catch (Exception e) {
        }
    }

    public void getMyDeviceSetting() {
        DataManager.getDeviceSetting(SetStepNumberActivity.this, new ApiSubscriber<DeviceSettingBean>() {

            @Override
            public void onNext(DeviceSettingBean deviceSettingBean) {
                try {
                    // A null bean throws here and the exception is ignored, leaving deviceSetting
                    // null.
                    deviceSetting = deviceSettingBean.resultData;
                } catch (Exception e) {

                }
            }

            @Override
            protected void onFail(NetError error) {

            }
        });
    }

}
