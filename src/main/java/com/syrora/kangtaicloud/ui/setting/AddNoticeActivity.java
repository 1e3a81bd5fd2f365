/*
 * Lets the user set a sedentary or drinking reminder made of a start and end time of day, an
 * interval from a fixed list and any set of weekdays. initData reads the reminder type and the
 * current settings from the launching intent, and showInfo copies them into the views and into the
 * fields startTime, endTime, interval and selectWeek. Clicks then edit those same fields. submit
 * checks them, sends the reminder command to the device through MySnbUtil and SNCMD, and posts the
 * values to the server in saveValues, which closes the screen once the server reports success.
 */
package com.syrora.kangtaicloud.ui.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.dalvanex.blesdk.encapsulation.cmd.SNCMD;
import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.constant.Constants;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.BaseBean;
import com.syrora.kangtaicloud.data.bean.DeviceSettingBean;
import com.syrora.kangtaicloud.utils.MySnbUtil;
import com.zzwxjc.common.base.BaseActivity2;
import com.zzwxjc.common.commonutils.ScreenUtils;
import com.zzwxjc.common.commonutils.TimeUtils;
import com.zzwxjc.common.utils.BigDecimalUtil;
import com.zzwxjc.common.utils.PickerViewUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class AddNoticeActivity extends BaseActivity2{


    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.m_title)
    TextView mTitle;
    @BindView(R.id.w_1)
    TextView w1;
    @BindView(R.id.w_2)
    TextView w2;
    @BindView(R.id.w_3)
    TextView w3;
    @BindView(R.id.w_4)
    TextView w4;
    @BindView(R.id.w_5)
    TextView w5;
    @BindView(R.id.w_6)
    TextView w6;
    @BindView(R.id.w_7)
    TextView w7;

    /**
     * Weekday toggles: index i belongs to button w(i+1) and to the digit i+1 in the stored week
     * string. All start false, which showInfo relies on because updateSelWeek flips a day rather
     * than setting it.
     */
    private boolean[] selectWeek = {false, false, false, false, false, false, false};

    @BindView(R.id.jiange_time)
    TextView intervalView;
    /**
     * Chosen interval in hours as a decimal string such as "1.5"; empty means none has been chosen
     * yet, and submit stops on that.
     */
    String interval = "";
    /**
     * Half-hour steps from 0.5 to 6 hours; the picker strips the "小时" suffix before it stores the
     * number in interval.
     */
    String[] intervalOptions = {"0.5小时", "1小时", "1.5小时", "2小时", "2.5小时", "3小时", "3.5小时","4小时","4.5小时","5小时", "5.5小时","6小时"};

    @BindView(R.id.start_time)
    TextView startTimeView;
    @BindView(R.id.end_time)
    TextView endTimeView;
    //格式化日期类
    SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
    /**
     * Times of day as "HH:mm" text. They stay null until they are loaded from the intent or
     * picked, and submit parses the hour and minute out of them.
     */
    String startTime, endTime;

    @Override
    protected View setLayoutTopView() {
        return topView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_notice;
    }

    @Override
    public Object newP() {
        return null;
    }
    /**
     * Intent extra with the reminder type: 1, which is also the default when the extra is absent,
     * selects the sedentary fields; any other value selects the water fields.
     */
    public static final String NOTICE_TYPE_KEY = "NOTICE_TYPE_KEY";
    /**
     * Intent extra holding a serializable DeviceSettingBean.ResultData with the current reminder
     * settings.
     */
    public static final String NOTICE_INFO_KEY = "NOTICE_INFO_KEY";

    int noticeType;
    @Override
    public void initData(Bundle savedInstanceState) {
        mTitle.setText("设置提醒时间");
        noticeType = getIntent().getIntExtra(NOTICE_TYPE_KEY, 1);
        DeviceSettingBean.ResultData info = (DeviceSettingBean.ResultData) getIntent().getSerializableExtra(NOTICE_INFO_KEY);
        // Any exception while the views are filled is caught here, including the one thrown when
        // the info extra is absent and null. The screen then opens with whatever was set before
        // the throw and empty fields otherwise.
        try {
            showInfo(info);
        }catch (Exception e){

        }

    }

    /**
     * Copies one of two parallel groups of settings into the fields and views; both branches do
     * the same steps, on the sedentary or the water getters. It must run only once on a fresh
     * selectWeek, since each day found in the week value is toggled on.
     */
    private void showInfo(DeviceSettingBean.ResultData info) {
        if(noticeType == 1){
            startTime = info.getSedentaryStartTime();
            endTime = info.getSedentaryEndTime();
            interval = info.getSedentaryInterval();
            // submit saves the interval multiplied by 60, so it is divided by 60 here for display:
            // a saved "90" becomes 1.5 and shows as "1.5小时". If the division throws, the raw value
            // is kept.
            try {
                if(!TextUtils.isEmpty(interval))
                interval = (BigDecimalUtil.div(interval,"60"))+"";
            }catch (Exception e){

            }

            // The week value is matched digit by digit, so "1;3;5" lights w1, w3 and w5. String
            // concatenation turns a null into "null", which matches no digit.
            String week = info.getSedentaryWeek()+"";
            if(week.contains("1")){
                updateSelWeek(0,w1);
            }
            if(week.contains("2")){
                updateSelWeek(1,w2);
            }
            if(week.contains("3")){
                updateSelWeek(2,w3);
            }
            if(week.contains("4")){
                updateSelWeek(3,w4);
            }
            if(week.contains("5")){
                updateSelWeek(4,w5);
            }
            if(week.contains("6")){
                updateSelWeek(5,w6);
            }
            if(week.contains("7")){
                updateSelWeek(6,w7);
            }

            startTimeView.setText(startTime);
            endTimeView.setText(endTime);
            // The suffix is appended even when the interval is empty or null, giving "小时" or
            // "null小时".
            intervalView.setText(interval+"小时");
        }else{
            // Same steps as the sedentary branch, reading the water getters.
            startTime = info.getWaterStartTime();

            endTime = info.getWaterEndTime();
            interval = info.getWaterInterval();
            try {
                if(!TextUtils.isEmpty(interval))
                interval = (BigDecimalUtil.div(interval,"60"))+"";
            }catch (Exception e){

            }

            String week = info.getWaterWeek()+"";
            if(week.contains("1")){
                updateSelWeek(0,w1);
            }
            if(week.contains("2")){
                updateSelWeek(1,w2);
            }
            if(week.contains("3")){
                updateSelWeek(2,w3);
            }
            if(week.contains("4")){
                updateSelWeek(3,w4);
            }
            if(week.contains("5")){
                updateSelWeek(4,w5);
            }
            if(week.contains("6")){
                updateSelWeek(5,w6);
            }
            if(week.contains("7")){
                updateSelWeek(6,w7);
            }

            startTimeView.setText(startTime);
            endTimeView.setText(endTime);
            intervalView.setText(interval+"小时");
        }
    }

    /**
     * Flips the day at position and restyles its button: green text on the selected background
     * when on, dark text on the unselected background when off. Calling it twice restores the
     * first state.
     */
    private void updateSelWeek(int position,TextView w) {
        selectWeek[position] = !selectWeek[position];
        if (selectWeek[position]) {
            w.setTextColor(Color.parseColor("#3FD7AF"));
            w.setBackground(getResources().getDrawable(R.drawable.alarm_sel_bg));
        } else {
            w.setTextColor(Color.parseColor("#333333"));
            w.setBackground(getResources().getDrawable(R.drawable.alarm_unsel_bg));
        }
    }

    /**
     * Single click handler for every bound view; the binding class routes each listener here, and
     * the view id picks the action.
     */
    @OnClick({R.id.m_back, R.id.w_1, R.id.w_2, R.id.w_3, R.id.w_4, R.id.w_5, R.id.w_6, R.id.w_7,
            R.id.login_login, R.id.ll_start, R.id.ll_end, R.id.ll_jiange})
    public void clickMethod(View view) {
        switch (view.getId()) {
            case R.id.m_back:
                finish();
                break;

            case R.id.ll_jiange:
                showIntervalDialog();
                break;

            case R.id.ll_start:
                // The picked Date is formatted with the same "HH:mm" pattern that submit parses,
                // so only its hour and minute are kept. The six flags are passed to PickerViewUtil
                // as given, with only the fourth and fifth set.
                PickerViewUtil.showTimePickerView(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        startTime = TimeUtils.date2String(date, new SimpleDateFormat("HH:mm"));
                        startTimeView.setText(startTime);
                    }
                }, new boolean[]{false, false, false, true, true, false});
                break;

            case R.id.ll_end:
                PickerViewUtil.showTimePickerView(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        endTime = TimeUtils.date2String(date, new SimpleDateFormat("HH:mm"));
                        endTimeView.setText(endTime);
                    }
                }, new boolean[]{false, false, false, true, true, false});
                break;

            // The seven day buttons map to selectWeek positions 0 to 6.
            case R.id.w_1:
                updateSelWeek(0,w1);
                break;

            case R.id.w_2:
                updateSelWeek(1,w2);
                break;

            case R.id.w_3:
                updateSelWeek(2,w3);
                break;

            case R.id.w_4:
                updateSelWeek(3,w4);
                break;

            case R.id.w_5:
                updateSelWeek(4,w5);
                break;

            case R.id.w_6:
                updateSelWeek(5,w6);
                break;

            case R.id.w_7:
                updateSelWeek(6,w7);
                break;

            case R.id.login_login:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * Bottom list capped at half the screen height. Choosing "2.5小时" stores "2.5" in interval and
     * shows the full text.
     */
    private void showIntervalDialog() {
        new XPopup.Builder(this)
                .maxHeight(ScreenUtils.getScreenHeight(this) / 2)
                .asBottomList("选择间隔时间", intervalOptions, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        interval = text.replace("小时", "");
                        intervalView.setText(text);
                    }
                }).show();
    }

    /**
     * Checks run in a fixed order, and the first rule that fails shows a toast and stops: start
     * and end present, start before end, an interval chosen, a span longer than the interval, and
     * at least one day. Only after all of them pass are the device command and the server save
     * issued.
     */
    private void submit() {
        if(TextUtils.isEmpty(startTime)){
            showShortToast("请选择开始时间");
            return;
        }
        if(TextUtils.isEmpty(endTime)){
            showShortToast("请选择结束时间");
            return;
        }
        // Both times are parsed with the same pattern, so their millisecond difference is the
        // length of the reminder window. If the first parse throws, both stay 0, and the
        // start-before-end check then rejects them.
        long sT = 0;
        long eT = 0;
        try {
           sT = TimeUtils.string2Millis(startTime,dateFormat);
            eT = TimeUtils.string2Millis(endTime, dateFormat);
        }catch (Exception e){

        }
        if(sT >= eT){
            showShortToast("开始时间要小于结束时间");
            return;
        }
        if(TextUtils.isEmpty(interval)){
            showShortToast("请选择时间间隔");
            return;
        }
        // The span must exceed the interval in milliseconds. 09:00 to 10:00 with interval "1"
        // gives 3600000, which is not greater than 1 x 3600000, so it is rejected; 09:00 to 10:30
        // passes.
        if((eT-sT) <= BigDecimalUtil.mul(interval,"3600000")){
            showShortToast("开始时间-结束时间必须大于时间间隔 ");
            return;
        }
        // Builds the stored week string from 1-based day digits: with w1, w3 and w5 on it is
        // "1;3;5;" after the loop and "1;3;5" once the trailing separator is cut below.
        String weekStr = "";
        int index = 1;
        boolean isChoose = false;
        for(boolean b : selectWeek){
            if(b){
                weekStr = weekStr+index+";";
                isChoose = b;
            }
            index++;
        }
        if(!isChoose){
            showShortToast("请选择提醒日期");
            return;
        }
        // Always true once a day has been chosen, because the shortest possible string is "1;".
        if(weekStr.length()>1){
            weekStr = weekStr.substring(0,weekStr.length()-1);
            // Both times must be in "H:M" form with numeric parts; "08:30" yields 8 and 30.
            int beginH = Integer.parseInt(startTime.split(":")[0]);
            int beginM = Integer.parseInt(startTime.split(":")[1]);
            int endH = Integer.parseInt(endTime.split(":")[0]);
            int endM = Integer.parseInt(endTime.split(":")[1]);
            HashMap<String,String> params = new HashMap<>();
            // The device takes days in a different order from the buttons: its first slot holds w7
            // and slots 1 to 6 hold w1 to w6. With w7 and w1 on, the result is {true, true, false,
            // false, false, false, false}.
            boolean[] weeks = new boolean[7];
            weeks[0] = selectWeek[6];
            weeks[1] = selectWeek[0];
            weeks[2] = selectWeek[1];
            weeks[3] = selectWeek[2];
            weeks[4] = selectWeek[3];
            weeks[5] = selectWeek[4];
            weeks[6] = selectWeek[5];

            // The device receives the interval in minutes: "1.5" becomes 90 here, and the int cast
            // drops any fraction.
            XLog.e("保存的时间："+(Float.parseFloat(interval)*60));
            // The command goes to the device before the server save and is not undone if the save
            // fails. Status "1" is saved along with the true flag sent to the device.
            if(noticeType == 1){
                MySnbUtil.mySendCmd( SNCMD.getInstance().setSedentaryReminderInfo(true, weeks, beginH,
                                beginM, endH, endM, (int)(Float.parseFloat(interval)*60)), "setSedentaryReminderInfo");
                params.put(Constants.DeviceSettingKey.sedentaryStartTime.getKey(),startTime);
                params.put(Constants.DeviceSettingKey.sedentaryEndTime.getKey(),endTime);
                params.put(Constants.DeviceSettingKey.sedentaryInterval.getKey(), BigDecimalUtil.mul(interval,"60")+"");
                params.put(Constants.DeviceSettingKey.sedentaryStatus.getKey(),"1");
                params.put(Constants.DeviceSettingKey.sedentaryWeek.getKey(),weekStr);
                saveValues(params);
            }else{
                MySnbUtil.mySendCmd(SNCMD.getInstance().setDrinkReminderInfo(true, weeks, beginH,
                                beginM, endH, endM, (int)(Float.parseFloat(interval)*60)), "setDrinkReminderInfo");
                params.put(Constants.DeviceSettingKey.waterStartTime.getKey(),startTime);
                params.put(Constants.DeviceSettingKey.waterEndTime.getKey(),endTime);
                params.put(Constants.DeviceSettingKey.waterInterval.getKey(), BigDecimalUtil.mul(interval,"60")+"");
                params.put(Constants.DeviceSettingKey.waterStatus.getKey(),"1");
                params.put(Constants.DeviceSettingKey.waterWeek.getKey(),weekStr);
                saveValues(params);
            }

        }


    }

    /**
     * 保存提醒设置
     */
    private void saveValues(HashMap<String, String> params) {
        // Posts the settings through DataManager with this activity. The screen closes only when
        // the response has resultStatus true; any other outcome shows a toast and leaves the
        // screen open for another try.
        DataManager.saveDeviceSetting( params, this, new ApiSubscriber<BaseBean>() {
            @Override
            protected void onFail(NetError error) {
                showShortToast("保存失败"+error.getMessage());
            }

            @Override
            public void onNext(BaseBean baseBean) {
                if (baseBean != null && baseBean.resultStatus) {
                    showShortToast("保存成功");
                    finish();
                } else {
                    // A response with resultStatus false shows the server's errorMessage, and a
                    // null response falls back to a generic failure text.
                    if (baseBean != null) {
                        showShortToast(baseBean.errorMessage);
                    } else {
                        showShortToast("保存失败");
                    }
                }
            }
        });
    }
}
