/*
 * Edits the band's settings: on/off status, distance, temperature and weight units, and 12- or
 * 24-hour time. The current values arrive as a serialized bean in the intent extra and set the
 * switch and radio buttons, while today's step target is fetched in the background for use in the
 * band command. Saving first sends the user profile and display formats to the band, then posts
 * all five choices to the server, and the screen closes only when the server confirms.
 */
package com.syrora.kangtaicloud.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.dalvanex.blesdk.encapsulation.cmd.SNCMD;
import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.constant.Constants;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.BaseBean;
import com.syrora.kangtaicloud.data.bean.DeviceSettingBean;
import com.syrora.kangtaicloud.data.bean.LoginBean;
import com.syrora.kangtaicloud.data.bean.StepNumberBean;
import com.syrora.kangtaicloud.utils.MySnbUtil;
import com.syrora.kangtaicloud.widget.SwitchButton;
import com.zzwxjc.common.base.BaseActivity2;
import com.zzwxjc.common.commonutils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.HashMap;

public class DeviceInfoSetActivity extends BaseActivity2 {

    @BindView(R.id.m_title)
    TextView mTitlte;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.switch_heart_rate1)
    SwitchButton switchBraceletStatus;
    @BindView(R.id.juli_one)
    RadioButton juliOne;
    @BindView(R.id.juli_two)
    RadioButton juliTwo;
    @BindView(R.id.wendu_one)
    RadioButton wenduOne;
    @BindView(R.id.wendu_two)
    RadioButton wenduTwo;
    @BindView(R.id.zl_one)
    RadioButton zlOne;
    @BindView(R.id.zl_two)
    RadioButton zlTwo;
    @BindView(R.id.time_one)
    RadioButton timeOne;
    @BindView(R.id.time_two)
    RadioButton timeTwo;

    /**
     * Extra the caller must supply; initData casts it and showInfo reads it without a null check.
     */
    public static final String DEVICE_INFO_SET_KEY = "DEVICE_INFO_SET_KEY";

    private DeviceSettingBean.ResultData resultData;
    @Override
    protected View setLayoutTopView() {
        return topView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_info_set;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle bundle) {
        mTitlte.setText("手环设置");
        resultData = (DeviceSettingBean.ResultData) getIntent().getSerializableExtra(DEVICE_INFO_SET_KEY);
        // The request is asynchronous; until it returns, stepNumber is empty and setDevice falls
        // back to a step target of 1.
        getStepNumberData();
        showInfo();
    }

    private void showInfo() {
        // Only the exact string "1" turns the switch on; null or any other value leaves it off.
        switchBraceletStatus.setChecked("1".equals(resultData.getBraceletStatus()));
        // Every check below matches one exact string, so null or unknown values select the second
        // option: mile, F, LB or 12-hour.
        if("km".equals(resultData.getDistanceStatus())){
            juliOne.setChecked(true);
        }else{
            juliTwo.setChecked(true);
        }
        if("C".equals(resultData.getTemperatureStatus())){
            wenduOne.setChecked(true);
        }else{
            wenduTwo.setChecked(true);
        }
        if("KG".equals(resultData.getWeightStatus())){
            zlOne.setChecked(true);
        }else{
            zlTwo.setChecked(true);
        }
        if("24".equals(resultData.getTime())){
            timeOne.setChecked(true);
        }else{
            timeTwo.setChecked(true);
        }
    }

    @OnClick({R.id.m_back, R.id.login_login})
    public void clickMethod(View view) {
        switch (view.getId()) {
            case R.id.m_back:
                finish();
                break;
            case R.id.login_login:
                saveSettingInfo();
                break;
        }
    }

    private void saveSettingInfo() {
        // The band command goes out before and regardless of the server save, so it is sent even
        // when the save fails.
        setDevice();
        int hourFormat;
        if(timeOne.isChecked()){
            hourFormat=24;
        }else{
            hourFormat=12;
        }
        String distanceStatus="km";
        if(juliOne.isChecked()){
            distanceStatus="km";
        }else{
            distanceStatus="mile";
        }
        String temperatureStatus="C";
        if(wenduOne.isChecked()){
            temperatureStatus="C";
        }else{
            temperatureStatus="F";
        }
        String weightStatus="KG";
        if(zlOne.isChecked()){
            weightStatus="KG";
        }else{
            weightStatus="LB";
        }
        HashMap<String,String> map=new HashMap<>();
        // The server receives text codes: "1"/"0", "km"/"mile", "C"/"F", "KG"/"LB", and "24"/"12".
        map.put(Constants.DeviceSettingKey.braceletStatus.getKey(), switchBraceletStatus.isChecked() ?"1":"0");
        map.put(Constants.DeviceSettingKey.distanceStatus.getKey(), distanceStatus);
        map.put(Constants.DeviceSettingKey.temperatureStatus.getKey(), temperatureStatus);
        map.put(Constants.DeviceSettingKey.weightStatus.getKey(), weightStatus);
        map.put(Constants.DeviceSettingKey.time.getKey(), ""+hourFormat);
        DataManager.saveDeviceSetting(map, this, new ApiSubscriber<BaseBean>() {
            @Override
            protected void onFail(NetError error) {
                showShortToast("保存失败"+error.getMessage());
            }

            @Override
            public void onNext(BaseBean baseBean) {
                if(baseBean!=null&&baseBean.resultStatus){
                    showShortToast("保存成功");
                    // Closing only on success keeps the screen open so the user can retry.
                    finish();
                }else{
                    showShortToast("保存失败");
                }
            }
        });
    }

    private void setDevice() {
        int hourFormat;
        if(timeOne.isChecked()){
            hourFormat=24;
        }else{
            hourFormat=12;
        }
        // The band takes numeric codes instead: 0 for km and Celsius, 1 for mile and Fahrenheit.
        int distanceStatus=1;
        if(juliOne.isChecked()){
            distanceStatus=0;
        }else{
            distanceStatus=1;
        }
        int temperatureStatus=1;
        if(wenduOne.isChecked()){
            temperatureStatus=0;
        }else{
            temperatureStatus=1;
        }
        int sex;
        LoginBean loginBean= DataManager.getUserData();

        try{
            // "男" gives 1, any other value gives 2, and an exception such as missing user data
            // gives 1.
            if((loginBean.resultData.getSex()+"").equals("男")){
                sex=1;
            }else{
                sex=2;
            }
        }catch (Exception e){
            sex=1;
        }
        int age;
        try{
            // Missing or non-numeric age and height fall back to 20 and 170.
            age=Integer.parseInt(loginBean.resultData.getAge());
        }catch (Exception e){
            age=20;
        }

        int height;
        try{
            height=Integer.parseInt(loginBean.resultData.getHight());
        }catch (Exception e){
            height=170;
        }
        int step;
        try{
            step=Integer.parseInt(stepNumber);
        }catch (Exception e){
            step=1;
        }
        // Weight is fixed at 70. Example: 24-hour, km, Celsius and a target of "8000" send
        // hourFormat 24, distance 0, temperature 0 and step 8000.
        MySnbUtil.mySendCmd(SNCMD.getInstance().setDeviceUserInfo( sex, age,  height, 70F,  0,  hourFormat,  distanceStatus,  temperatureStatus,  0,  step), "setDeviceUserInfo");
    }

    /**
     * Step target text from the server; it stays empty until getStepNumberData succeeds.
     */
    private String stepNumber="";
    private SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd");
    public void getStepNumberData() {
        DataManager.getStepNumberData(TimeUtils.getNowString(dateFormat), this, new ApiSubscriber<StepNumberBean>() {
            @Override
            public void onNext(StepNumberBean stepNumberBean) {
                // A null bean or resultData is swallowed and leaves stepNumber as it was.
                try {
                    stepNumber = stepNumberBean.resultData.getStepTarget();
                }catch (Exception e){

                }
            }

            // Failures are ignored; setDevice then uses its fallback step value.
            @Override
            protected void onFail(NetError error) {

            }
        });
    }
}
