/*
 * Lets the user choose a reminder time and a set of weekdays, either for a new alarm or to edit
 * one passed in through the intent, and then saves it both on the device and on the server.
 * initData reads the intent extras and, in edit mode, replays the stored time and weekdays into
 * the views through showAlarmClock. clickMethod toggles days and opens the time picker, and both
 * paths write into the shared selectWeek and selectTime state. submit validates that state, sends
 * the device command through MySnbUtil, and then calls DataManager.saveAlarm, which closes the
 * screen only on a successful result.
 */
package com.syrora.kangtaicloud.ui.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.dalvanex.blesdk.encapsulation.cmd.SNCMD;
import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.AlarmListBean;
import com.syrora.kangtaicloud.data.bean.BaseBean;
import com.syrora.kangtaicloud.utils.MySnbUtil;
import com.zzwxjc.common.base.BaseActivity2;
import com.zzwxjc.common.commonutils.TimeUtils;
import com.zzwxjc.common.commonwidget.LoadingDialog;
import com.zzwxjc.common.utils.PickerViewUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Function: 设置喝药提醒
 */
public class AddAlarmClockActivity extends BaseActivity2 {

    /**
     * Count of alarms the caller already has; when adding a new alarm it becomes the device slot
     * index in submit.
     */
    public static final String HAVE_ALARM_NUM_KEY = "HAVE_ALARM_NUM_KEY";
    /**
     * A non-null value under this key switches the screen into edit mode.
     */
    public static final String EDIT_ALARM_CLOCK_BEAN = "EDIT_ALARM_CLOCK_BEAN";
    /**
     * Device slot index of the alarm being edited; it is read only in edit mode and defaults to 0.
     */
    public static final String EDIT_ALARM_CLOCK_ID = "EDIT_ALARM_CLOCK_ID";

    @BindView(R.id.top_view)
    View topView;

    @BindView(R.id.m_title)
    TextView mTitle;

    //日期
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

    @BindView(R.id.sel_time)
    TextView selTimeView;

    //已有的闹钟个数
    private int haveNum;
    //星期是否选择 true 选择 false 未选
    private boolean selectWeek[] = new boolean[]{false, false, false, false, false, false, false};

    /**
     * Time as "HH:mm", set by the picker or by the edited bean; it stays null until one of them
     * sets it, and submit splits it on ':'.
     */
    private String selectTime;

    /**
     * Non-null only when editing; submit uses it to choose between localAlarmId and haveNum and to
     * pick the server id.
     */
    private AlarmListBean.ResultData resultData;

    private int localAlarmId;

    @Override
    protected View setLayoutTopView() {
        return topView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_alarm_clock;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTitle.setText("设置喝药");
        // Missing extras default to 0, and a missing bean means a new alarm is being added.
        haveNum = getIntent().getIntExtra(HAVE_ALARM_NUM_KEY, 0);
        resultData = (AlarmListBean.ResultData) getIntent().getSerializableExtra(EDIT_ALARM_CLOCK_BEAN);
        localAlarmId = getIntent().getIntExtra(EDIT_ALARM_CLOCK_ID,0);
        // The views are already bound when initData runs, so showAlarmClock can restyle them here.
        if (resultData != null) {
            showAlarmClock();
        }
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * 从新设置编辑的闹钟信息
     */
    private void showAlarmClock() {
        selectTime = resultData.getTime();
        selTimeView.setText(resultData.getTime());
        // This is a substring check on the stored day list, so "1;3;7" selects w1, w3 and w7.
        // updateSelWeek toggles, so this relies on every flag starting false.
        if (resultData.getWeek().contains("1")) {
            updateSelWeek(0, w1);
        }
        if (resultData.getWeek().contains("2")) {
            updateSelWeek(1, w2);
        }
        if (resultData.getWeek().contains("3")) {
            updateSelWeek(2, w3);
        }
        if (resultData.getWeek().contains("4")) {
            updateSelWeek(3, w4);
        }
        if (resultData.getWeek().contains("5")) {
            updateSelWeek(4, w5);
        }
        if (resultData.getWeek().contains("6")) {
            updateSelWeek(5, w6);
        }
        if (resultData.getWeek().contains("7")) {
            updateSelWeek(6, w7);
        }
    }

    /**
     * One handler for all clickable views, dispatched on the view id; the seven day views map to
     * selectWeek indexes 0 to 6.
     */
    @OnClick(value = {R.id.w_1, R.id.w_2, R.id.w_3, R.id.w_4, R.id.w_5, R.id.w_6, R.id.w_7, R.id.ll_clock,
            R.id.login_login, R.id.m_back})
    public void clickMethod(View view) {
        switch (view.getId()) {
            case R.id.m_back:
                finish();
                break;
            case R.id.w_1:
                updateSelWeek(0, w1);
                break;
            case R.id.w_2:
                updateSelWeek(1, w2);
                break;
            case R.id.w_3:
                updateSelWeek(2, w3);
                break;
            case R.id.w_4:
                updateSelWeek(3, w4);
                break;
            case R.id.w_5:
                updateSelWeek(4, w5);
                break;
            case R.id.w_6:
                updateSelWeek(5, w6);
                break;
            case R.id.w_7:
                updateSelWeek(6, w7);
                break;
            case R.id.ll_clock:
                // Flags passed to PickerViewUtil; the listener below keeps only hour and minute by
                // formatting the chosen date as "HH:mm".
                boolean[] type = new boolean[]{false, false, false, true, true, false};
                PickerViewUtil.showTimePickerView(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                        selectTime = TimeUtils.date2String(date, sdf);
                        selTimeView.setText(selectTime);
                    }
                }, type);
                break;
            case R.id.login_login:
                submit();
                break;
        }
    }

    /**
     * 提交数据
     */
    private void submit() {
        // A time is required before anything is sent to the device or the server.
        if (TextUtils.isEmpty(selectTime)) {
            showShortToast("请选择时间");
            return;
        }
        String week = "";
        boolean sel = false;
        // day is the 1-based day number, e.g. days at indexes 0, 2 and 6 give "1;3;7;".
        int day = 1;
        // sel ends up true if at least one day is chosen, and each chosen day appends "n;".
        for (boolean b : selectWeek) {
            if (b) {
                sel = b;
                week += day + ";";
            }
            day++;
        }
        if (!sel) {
            showShortToast("请选择提醒日期");
            return;
        }
        // Drops the trailing ';', so "1;3;7;" becomes "1;3;7"; when sel is true the string always
        // has at least two characters.
        if (week.length()>1){
            week= week.substring(0,week.length()-1);
        }
        int hour = Integer.parseInt(selectTime.split(":")[0]);
        int minute = Integer.parseInt(selectTime.split(":")[1]);
        // The device array starts at Sunday, while selectWeek starts at w1, so index 6 moves to 0
        // and the rest shift up by one; choosing only w7 sets only weeks[0].
        boolean[] weeks = new boolean[7];
        //星期日
        weeks[0] = selectWeek[6];
        //星期一
        weeks[1] = selectWeek[0];
        //星期二
        weeks[2] = selectWeek[1];
        //星期三
        weeks[3] = selectWeek[2];
        //星期四
        weeks[4] = selectWeek[3];
        //星期五
        weeks[5] = selectWeek[4];
        //星期六
        weeks[6] = selectWeek[5];

        int index = 0;
        // Editing reuses the original slot, while a new alarm takes the next slot after the
        // existing ones.
        if (resultData != null) {
            index = localAlarmId;
        } else {
            index = haveNum;
        }
        //先更新设备上的闹钟
        MySnbUtil.mySendCmd(SNCMD.getInstance().setAlarmReminderInfo(true, index, weeks, hour, minute, 0), "setAlarmReminderInfo");
        // The dialog is dismissed only in the saveAlarm callbacks below.
        LoadingDialog.showDialogForLoading(this);
        // New alarms are saved with id "0", and edits send the bean's clock id.
        String id = "0";
        if (resultData != null) {
            //更新原闹钟状态
            id = resultData.getClockId() + "";
            // This runs on its own and is not awaited, so saveAlarm starts before it finishes and
            // its result is never checked.
            updateClockState(id);
        }
        // Sends the time and the ';'-joined day list; the screen closes only when resultStatus is
        // true.
        DataManager.saveAlarm(id, selectTime, week, this, new ApiSubscriber<BaseBean>() {
            @Override
            protected void onFail(NetError error) {
                LoadingDialog.cancelDialogForLoading();
                showShortToast("保存失败" + error.getMessage());
            }

            @Override
            public void onNext(BaseBean t) {
                LoadingDialog.cancelDialogForLoading();
                // A null body or a false status both count as a failure and keep the screen open
                // so the user can retry.
                if (t != null && t.resultStatus) {
                    showShortToast("保存成功");
                    finish();
                } else {
                    showShortToast("保存失败");
                }
            }
        });
    }

    /**
     * 更新闹钟状态
     */
    private void updateClockState(String clockId) {
        // Both callbacks are empty, so a failed state update goes unreported.
        DataManager.updateAlarm(clockId, true, this, new ApiSubscriber<BaseBean>() {
            @Override
            protected void onFail(NetError error) {

            }

            @Override
            public void onNext(BaseBean t) {

            }
        });
    }

    /**
     * Flips the day's flag and restyles its view to match, so the same call both selects and
     * deselects.
     */
    private void updateSelWeek(int index, TextView textView) {
        selectWeek[index] = !selectWeek[index];
        if (selectWeek[index]) {
            textView.setTextColor(Color.parseColor("#3FD7AF"));
            textView.setBackground(getResources().getDrawable(R.drawable.alarm_sel_bg));
        } else {
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setBackground(getResources().getDrawable(R.drawable.alarm_unsel_bg));
        }
    }
}
