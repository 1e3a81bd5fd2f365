/*
 * Shows the medication reminders fetched from the server as rows in a vertical list and keeps the
 * band's alarm slots in step with toggles and deletions. Each resume reloads the list, clears the
 * rows and rebuilds them through addOneAlarm, which wires each row's switch, delete button and
 * body tap. A toggle both calls the server update and sends an alarm command to the band, while a
 * delete sends a disabling command to the band first and then asks the server to remove the
 * reminder. The field nowTotalAlarm is shared by these paths: it fixes each row's slot when the
 * row is built, drops on a confirmed deletion and caps adding at five.
 */
package com.syrora.kangtaicloud.ui.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.dalvanex.blesdk.encapsulation.cmd.SNCMD;
import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.app.RouteUtil;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.AlarmListBean;
import com.syrora.kangtaicloud.data.bean.BaseBean;
import com.syrora.kangtaicloud.utils.MySettingUtil;
import com.syrora.kangtaicloud.utils.MySnbUtil;
import com.syrora.kangtaicloud.widget.SwitchButton;
import com.zzwxjc.common.base.BaseActivity2;
import com.zzwxjc.common.commonutils.ScreenUtils;

public class AlarmClockActivity extends BaseActivity2{

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.m_title)
    TextView mTitle;

    @BindView(R.id.alarm_lin)
    LinearLayout alarmLin;

    /**
     * Count of reminders from the last load, minus confirmed deletions; it sets row slots,
     * enforces the limit of five and is passed to the add screen.
     */
    int nowTotalAlarm=0;

    @Override
    protected View setLayoutTopView() {
        return topView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_alarm_clock;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle bundle) {
        mTitle.setText("喝药提醒");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume rebuilds the list from the server, so changes made while this
        // screen was in the background show up when it returns.
        getAlarmList();
    }

    private void getAlarmList() {
        DataManager.getAlarmList(this, new ApiSubscriber<AlarmListBean>() {
            @Override
            protected void onFail(NetError error) {
                showShortToast("获取数据失败"+error.getMessage());
            }

            @Override
            public void onNext(AlarmListBean alarmListBean) {
                // A null bean or a false resultStatus counts as failure and leaves the rows
                // already shown untouched.
                if(alarmListBean!=null&&alarmListBean.resultStatus){
                    // Clearing first keeps rows from piling up, since this runs on every resume.
                    alarmLin.removeAllViews();
                    // The count must be set before the loop, because addOneAlarm reads it to
                    // compute every row's slot.
                    nowTotalAlarm=alarmListBean.resultData.size();
                    int index=0;
                    for (AlarmListBean.ResultData rd:alarmListBean.resultData) {
                        addOneAlarm(rd,index);
                        index++;
                    }
                }else{
                    showShortToast("获取数据失败");
                }
            }
        });
    }

    /**
     * The device slot is nowTotalAlarm-index-1, taken when the row is built. For example, with 3
     * reminders, index 0 maps to slot 2. A deletion lowers the count but leaves the slots of the
     * remaining rows as they are.
     */
    public void addOneAlarm(AlarmListBean.ResultData data, int index){
        final int slot = nowTotalAlarm-index-1;
        final View itemView = View.inflate(this, R.layout.item_alarm_lin, null);
        final View line = View.inflate(this, R.layout.line, null);
        // The listener captures this row, its divider and its slot, so a delete removes exactly
        // this pair of views.
        itemView.findViewById(R.id.alarm_del).setOnClickListener(v -> delOneAlarm(data,itemView,line,slot));

        LinearLayout alarmWeek=itemView.findViewById(R.id.alarm_week);
        SwitchButton switchButton=itemView.findViewById(R.id.switch_heart_rate1);
        TextView alarmTime=itemView.findViewById(R.id.alarm_time);
        TextView alarmAm=itemView.findViewById(R.id.alarm_am);
        String amPm="";
        // A missing time or a non-numeric hour is swallowed and the label stays empty; "14:30"
        // gives hour 14 and the afternoon label, "09:00" the morning one.
        try {
            int hour=Integer.parseInt(data.getTime().split(":")[0]);
            if(hour>=12){
                amPm="下午";
            }else{
                amPm="上午";
            }
        }catch (Exception e){

        }
        alarmAm.setText(amPm);
        switchButton.setChecked(data.isOpen());
        // The server request is asynchronous, so the band command below is sent before the
        // server's answer is known.
        switchButton.setOnCheckedChangeListener(isChecked -> {
            updateAlarm(data.getClockId()+"",isChecked,switchButton);
            try {
                int hour = Integer.parseInt(data.getTime().split(":")[0]);
                int min = Integer.parseInt(data.getTime().split(":")[1]);
                // Reminders without a week string are updated on the server only; nothing goes to
                // the band.
                if(!TextUtils.isEmpty(data.getWeek())){
                    // device alarm slots are numbered in reverse order of the list
                    MySnbUtil.mySendCmd(SNCMD.getInstance().setAlarmReminderInfo(isChecked, slot,  MySettingUtil.getDeviceNeedWeek(data.getWeek()), hour, min, 0), "setAlarmReminderInfo");
                }
            }catch (Exception e){

            }
        });

        alarmTime.setText(data.getTime());


        alarmWeek.removeAllViews();
        // One small label per entry of getWeeks(), mapped to its display text and spaced 10dp on
        // the right.
        for(String str:data.getWeeks()){
            TextView t=new TextView(this);
            t.setTextColor(Color.parseColor("#333333"));
            t.setTextSize(12);
            t.setText(MySettingUtil.getShowWeek4Num(str));
            t.setPadding(0,0,(int) ScreenUtils.dp2Px(this,10),0);
            alarmWeek.addView(t);
        }

        // Tapping the row body opens the editor with this row's slot and data.
        itemView.findViewById(R.id.content).setOnClickListener(v -> RouteUtil.editAlarmClock(slot,data));

        // Row and divider are added as a pair; delOneAlarm removes both together.
        alarmLin.addView(itemView);
        alarmLin.addView(line);
    }

    /**
     * A failed update is told and the switch goes back to the state the server keeps.
     */
    private void updateAlarm(String clockId, boolean isOpen, SwitchButton switchButton) {
        DataManager.updateAlarm(clockId, isOpen, this, new ApiSubscriber<BaseBean>() {
            @Override
            protected void onFail(NetError error) {
                showShortToast("设置失败"+error.getMessage());
                switchButton.setChecked(!isOpen);
            }

            @Override
            public void onNext(BaseBean baseBean) {
                if(baseBean==null||!baseBean.resultStatus){
                    showShortToast("设置失败");
                    switchButton.setChecked(!isOpen);
                }
            }
        });
    }

    public void delOneAlarm(AlarmListBean.ResultData data,View itemView,View line,int slot){
        // Parse failures are skipped silently, so the server delete below still runs even when no
        // band command could be built.
        try {
            int hour = Integer.parseInt(data.getTime().split(":")[0]);
            int min = Integer.parseInt(data.getTime().split(":")[1]);
            if(!TextUtils.isEmpty(data.getWeek())){
                MySnbUtil.mySendCmd(SNCMD.getInstance().setAlarmReminderInfo(false, slot,  MySettingUtil.getDeviceNeedWeek(data.getWeek()), hour, min, 0), "setAlarmReminderInfo");
            }
        }catch (Exception e){

        }
        DataManager.deleteAlarm(data.getClockId()+"", this, new ApiSubscriber<BaseBean>() {
            @Override
            protected void onFail(NetError error) {
                showShortToast("删除失败"+error.getMessage());
            }

            @Override
            public void onNext(BaseBean baseBean) {
                // Only a confirmed success removes the row and divider; any failure leaves them on
                // screen.
                if(baseBean!=null&&baseBean.resultStatus){
                    alarmLin.removeView(itemView);
                    alarmLin.removeView(line);
                    showShortToast("删除成功");
                    // Keeps the add limit in step with the rows shown.
                    nowTotalAlarm--;
                }else{
                    showShortToast("删除失败");
                }
            }
        });
    }

    @OnClick({R.id.m_back, R.id.tv_add_clock})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back:
                finish();
                break;
            case R.id.tv_add_clock:
                // Example: with 4 rows shown, the add screen opens with 4; with 5, only the toast
                // appears.
                if(nowTotalAlarm>=5){
                    showShortToast("最多设置5个提醒");
                }else {
                    RouteUtil.addAlarmClock(nowTotalAlarm);
                }
                break;
        }
    }
}
