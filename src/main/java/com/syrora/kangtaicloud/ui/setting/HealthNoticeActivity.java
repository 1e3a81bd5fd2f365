/*
 * Manages two reminders, sedentary and medicine, which share one settings record. Each resume
 * fetches that record, and showDeviceSetting stores it in myResultData and fills in the texts and
 * switches. Toggling a switch builds the day mask, start and end times and interval from
 * myResultData and sends them to the band. After that it saves the new status to the server, and
 * every save, whether it succeeds or fails, fetches the settings again. Rows open the reminder
 * editor or the alarm page.
 */
package com.syrora.kangtaicloud.ui.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.dalvanex.blesdk.encapsulation.cmd.SNCMD;
import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.app.RouteUtil;
import com.syrora.kangtaicloud.constant.Constants;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.BaseBean;
import com.syrora.kangtaicloud.data.bean.DeviceSettingBean;
import com.syrora.kangtaicloud.utils.MySnbUtil;
import com.syrora.kangtaicloud.widget.SwitchButton;
import com.zzwxjc.common.base.BaseActivity2;
import com.zzwxjc.common.utils.BigDecimalUtil;

import java.util.HashMap;

/**
 * 健康提醒
 */
public class HealthNoticeActivity extends BaseActivity2 {


    @BindView(R.id.m_title)
    TextView mTitlte;
    @BindView(R.id.switch_heart_rate1)
    SwitchButton switchSedentary;
    @BindView(R.id.n_t_1)
    TextView sedentaryTitle;
    @BindView(R.id.n_time_1)
    TextView sedentaryTime;
    @BindView(R.id.switch_heart_rate2)
    SwitchButton switchWater;
    @BindView(R.id.n_t_2)
    TextView waterTitle;
    @BindView(R.id.n_time_2)
    TextView waterTime;
    @BindView(R.id.top_view)
    View topView;

    @Override
    protected View setLayoutTopView() {
        return topView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_notice;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTitlte.setText("健康提醒");
        // With no start time set, the reminder editor (type 1) opens and the switch is flipped
        // back, so its state does not change. Before the settings have loaded it is only flipped
        // back.
        switchSedentary.setOnCheckedChangeListener(isCheck -> {
            if (myResultData == null) {
                switchSedentary.setChecked(!isCheck);
                return;
            }
            if (TextUtils.isEmpty(myResultData.getSedentaryStartTime())) {
                showShortToast("请先设置提醒");
                RouteUtil.addNotice(1, myResultData);
                switchSedentary.setChecked(!isCheck);
                return;
            }

            // Index 0 is Sunday and matches "7", and indexes 1 to 6 match "1" to "6" by substring.
            // For example, a week of "1,3,7" selects Sunday, Monday and Wednesday.
            boolean[] select = new boolean[7];
            select[0] = myResultData.getSedentaryWeek().contains("7") ? true : false; //周日
            select[1] = myResultData.getSedentaryWeek().contains("1") ? true : false; //周一
            select[2] = myResultData.getSedentaryWeek().contains("2") ? true : false; //周二
            select[3] = myResultData.getSedentaryWeek().contains("3") ? true : false; //周三
            select[4] = myResultData.getSedentaryWeek().contains("4") ? true : false; //周四
            select[5] = myResultData.getSedentaryWeek().contains("5") ? true : false; //周五
            select[6] = myResultData.getSedentaryWeek().contains("6") ? true : false; //周六

            // The stored interval is in minutes (AddNoticeActivity saves hours * 60), e.g. "90.0".
            // The int cast drops any fraction of a minute.
            String interval = myResultData.getSedentaryInterval().replace("小时", "");//久坐提醒
            // Times must be "HH:mm". A missing or malformed value throws, which is told, flips the
            // switch back and skips the server save.
            try {
                int star_hour = Integer.parseInt(myResultData.getSedentaryStartTime().split(":")[0]);
                int star_minute = Integer.parseInt(myResultData.getSedentaryStartTime().split(":")[1]);
                int end_hour = Integer.parseInt(myResultData.getSedentaryEndTime().split(":")[0]);
                int end_minute = Integer.parseInt(myResultData.getSedentaryEndTime().split(":")[1]);
                MySnbUtil.mySendCmd(SNCMD.getInstance().setSedentaryReminderInfo(isCheck, select, star_hour,
                        star_minute, end_hour, end_minute, (int) Float.parseFloat(interval)), "setSedentaryReminderInfo");
            } catch (Exception e) {
                showShortToast("设置失败");
                switchSedentary.setChecked(!isCheck);
                return;
            }
            // The server save runs once the band command was sent.
            HashMap<String, String> mySettingValues = new HashMap<>();
            // Only the status key is saved. The times and interval stay as stored on the server.
            mySettingValues.put(Constants.DeviceSettingKey.sedentaryStatus.getKey(), (isCheck) ? "1" : "0");
            setMySettingValues(mySettingValues);

        });
        switchWater.setOnCheckedChangeListener(isCheck -> {
            // With no start time set, the reminder editor (type 2) opens and the switch is flipped
            // back; before the settings have loaded it is only flipped back.
            if (myResultData == null) {
                switchWater.setChecked(!isCheck);
                return;
            }
            if (TextUtils.isEmpty(myResultData.getWaterStartTime())) {
                showShortToast("请先设置提醒");
                RouteUtil.addNotice(2, myResultData);
                switchWater.setChecked(!isCheck);
                return;
            }
            // The medicine reminder uses the same day mapping: Sunday at 0 from "7", then Monday
            // to Saturday from "1" to "6".
            boolean[] select = new boolean[7];
            select[0] = myResultData.getWaterWeek().contains("7") ? true : false; //周日
            select[1] = myResultData.getWaterWeek().contains("1") ? true : false; //周一
            select[2] = myResultData.getWaterWeek().contains("2") ? true : false; //周二
            select[3] = myResultData.getWaterWeek().contains("3") ? true : false; //周三
            select[4] = myResultData.getWaterWeek().contains("4") ? true : false; //周四
            select[5] = myResultData.getWaterWeek().contains("5") ? true : false; //周五
            select[6] = myResultData.getWaterWeek().contains("6") ? true : false; //周六

            // The interval is read as minutes the same way, for example "120.0" gives 120.
            String interval = myResultData.getWaterInterval().replace("小时", "");
            try {
                int star_hour = Integer.parseInt(myResultData.getWaterStartTime().split(":")[0]);
                int star_minute = Integer.parseInt(myResultData.getWaterStartTime().split(":")[1]);
                int end_hour = Integer.parseInt(myResultData.getWaterEndTime().split(":")[0]);
                int end_minute = Integer.parseInt(myResultData.getWaterEndTime().split(":")[1]);
                MySnbUtil.mySendCmd(SNCMD.getInstance().setDrinkReminderInfo(isCheck, select, star_hour,
                        star_minute, end_hour, end_minute, (int) Float.parseFloat(interval)), "setDrinkReminderInfo");
            } catch (Exception e) {
                showShortToast("设置失败");
                switchWater.setChecked(!isCheck);
                return;
            }
            // As with the sedentary switch, only the on/off status is sent under the waterStatus
            // key.
            HashMap<String, String> mySettingValues = new HashMap<>();
            mySettingValues.put(Constants.DeviceSettingKey.waterStatus.getKey(), (isCheck) ? "1" : "0");
            setMySettingValues(mySettingValues);

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The settings are fetched again on every resume, so edits made in the reminder editor
        // show up when this screen returns.
        getMyDeviceSetting();
    }

    @Override
    public Object newP() {
        return null;
    }


    /**
     * jz_notice opens the editor for type 1 with myResultData, which is null before the first
     * load. hs_notice opens the alarm clock page instead of the type 2 editor.
     */
    @OnClick({R.id.m_back, R.id.hs_notice, R.id.jz_notice})
    public void clickMethod(View view) {
        int viewId = view.getId();
        if (viewId == R.id.m_back) {
            finish();
        } else if (viewId == R.id.jz_notice) {
            RouteUtil.addNotice(1, myResultData);
        } else if (viewId == R.id.hs_notice) {
            RouteUtil.openAlarmClock();
        }
    }

    /**
     * Both the failure path and the success path reload the settings. A failed or rejected save
     * therefore resets the switches to the server's state.
     */
    public void setMySettingValues(HashMap<String, String> mySettingValues) {
        DataManager.saveDeviceSetting(mySettingValues, this, new ApiSubscriber<BaseBean>() {
            @Override
            protected void onFail(NetError error) {
                showShortToast("设置失败" + error.getMessage());
                getMyDeviceSetting();
            }

            @Override
            public void onNext(BaseBean baseBean) {
                if (baseBean != null && baseBean.resultStatus) {
                    showShortToast("设置成功");
                } else {
                    showShortToast("设置失败");
                }
                getMyDeviceSetting();
            }
        });
    }

    /**
     * Only a non-null response with resultStatus true replaces the settings. On any failure,
     * myResultData keeps its previous value.
     */
    public void getMyDeviceSetting() {
        DataManager.getDeviceSetting(this, new ApiSubscriber<DeviceSettingBean>() {
            @Override
            protected void onFail(NetError error) {
                showShortToast("获取设置信息失败" + error.getMessage());
            }

            @Override
            public void onNext(DeviceSettingBean deviceSettingBean) {
                if (deviceSettingBean != null && deviceSettingBean.resultStatus) {
                    showDeviceSetting(deviceSettingBean.resultData);
                } else {
                    showShortToast("获取设置信息失败");
                }
            }
        });
    }

    /**
     * Null until the first successful load. Both switch listeners check it before reading any
     * field.
     */
    private DeviceSettingBean.ResultData myResultData;

    /**
     * Stored intervals are in minutes and are divided by 60 for the title, so 90 minutes is shown
     * as about 1.5 hours. An empty interval, or a division that throws, leaves the hours text
     * empty.
     */
    private void showDeviceSetting(DeviceSettingBean.ResultData resultData) {
        String sedentaryHours = "";
        String waterHours = "";
        try {
            if (!TextUtils.isEmpty(resultData.getSedentaryInterval())) {
                sedentaryHours += BigDecimalUtil.div(resultData.getSedentaryInterval(), "60");
            }
            if (!TextUtils.isEmpty(resultData.getWaterInterval())) {
                waterHours += BigDecimalUtil.div(resultData.getWaterInterval(), "60");
            }
        } catch (Exception e) {
        }
        // Stored before the switches are set, so a listener fired by setChecked already sees the
        // new record.
        myResultData = resultData;
        sedentaryTime.setText(resultData.getSedentaryStartTime() + "-" + (TextUtils.isEmpty(resultData.getSedentaryEndTime()) ? "" : resultData.getSedentaryEndTime()));
        sedentaryTitle.setText("久坐提醒 · 间隔" + sedentaryHours + "小时");
        switchSedentary.setChecked("1".equals(resultData.getSedentaryStatus()));
        waterTime.setText(resultData.getWaterStartTime() + "-" + (TextUtils.isEmpty(resultData.getWaterEndTime()) ? "" : resultData.getWaterEndTime()));
        // The medicine title is fixed text and does not show the stored interval.
        waterTitle.setText("喝药提醒");
        switchWater.setChecked("1".equals(resultData.getWaterStatus()));


    }
}
