/*
 * Shows the user's latest sleep record: total, awake, deep and light durations, start and end
 * times, a quality icon, and a curve of sleep stages. initData asks the presenter to load the
 * data, and showSleepData fills the views from a record. The back button closes the screen, and
 * the info button opens a dialog. The list button opens a web page titled 睡眠 whose address ends
 * with the user's access token.
 */
package com.syrora.kangtaicloud.ui.health;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.app.RouteUtil;
import com.syrora.kangtaicloud.constant.Constants;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.SleepRecordBean;
import com.syrora.kangtaicloud.ui.health.presenter.SleepRecordActivityPresenter;
import com.zzwxjc.common.AAChartCoreLib.AAChartConfiger.AAChartModel;
import com.zzwxjc.common.AAChartCoreLib.AAChartConfiger.AAChartView;
import com.zzwxjc.common.AAChartCoreLib.AAChartConfiger.AASeriesElement;
import com.zzwxjc.common.AAChartCoreLib.AATools.AAGradientColor;
import com.zzwxjc.common.base.BaseActivity2;

public class SleepRecordActivity extends BaseActivity2<SleepRecordActivityPresenter> {

    @BindView(R.id.top_view)
    View topView;

    @BindView(R.id.m_title)
    TextView mTitlte;

    @BindView(R.id.chart_view)
    AAChartView chartView;

    @BindView(R.id.sleep_time)
    TextView sleepTime;           //上次睡眠起止时间

    @BindView(R.id.sleep_hour)
    TextView sleepHour;         //上次睡眠时长 小时

    @BindView(R.id.sleep_min)
    TextView sleepMin;          //上次睡眠时长 分

    @BindView(R.id.qx_hour)
    TextView qxHour;       //清醒  小时

    @BindView(R.id.qx_min)
    TextView qxMin;       //清醒   分

    @BindView(R.id.ss_hour)
    TextView ssHour;       //深睡  小时

    @BindView(R.id.ss_min)
    TextView ssMin;       //深睡   分

    @BindView(R.id.qs_hour)
    TextView qsHour;       //浅睡  小时

    @BindView(R.id.qs_min)
    TextView qsMin;       //浅睡   分

    @BindView(R.id.sleep_zl)
    ImageView sleepIcon;    //睡眠质量 图标


    @BindView(R.id.sm_time)
    TextView smTime;

    @BindView(R.id.sleep_start_time)
    TextView slStartTime;     //睡觉时间

    @BindView(R.id.sleep_end_time)
    TextView slEndTime;     //睡醒时间

    @Override
    protected View setLayoutTopView() {
        return topView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sleep_record;
    }

    @Override
    public SleepRecordActivityPresenter newP() {
        return new SleepRecordActivityPresenter();
    }

    @Override
    public void initData(Bundle bundle) {

        mTitlte.setText("睡眠记录");

        getP().getSleepData();

    }

    @OnClick({R.id.m_back, R.id.show_dialog, R.id.sleep_list})
    public void clickMethod(View view) {
        switch (view.getId()) {
            case R.id.m_back:
                finish();
                break;
            case R.id.sleep_list:
                // The access token is appended directly to Constants.sleepUrl.
                RouteUtil.openWebViewPage(Constants.sleepUrl + DataManager.getAccessToken(), "睡眠");
                break;
            case R.id.show_dialog:
                dialogueBox();
                break;
        }
    }


    /**
     * Draws the stage values as one smoothed spline with hidden axes, grid lines, legend, markers
     * and tooltips, and with touch turned off, so the chart is a static picture; the series is
     * filled at half opacity under a gradient.
     */
    private AAChartModel configureAAPlotLinesForChart(Object[] data) {
        return new AAChartModel()
                .chartType("spline")
                .dataLabelsEnabled(false)
                .legendEnabled(false)//是否显示图例
                .yAxisTitle("")//Y轴标题
                .title("")//图表主标题的内容
                .xAxisVisible(false)//是否显示 X 轴
                .yAxisVisible(false)//是否显示 Y 轴
                .markerRadius(0f)//曲线连接点半径
                .yAxisLineWidth(1f)//y轴线宽
                .tooltipEnabled(false)//是否显示浮动提示框
                .colorsTheme(new Object[]{AAGradientColor.linearGradient("#F6B643", "#45AFEB")})
                .xAxisGridLineWidth(0f)//设置 x 轴的网格线宽度为 0 即隐藏网格线
                .yAxisGridLineWidth(0f)//设置 y 轴的网格线宽度为 0 即隐藏网格线
                .touchEventEnabled(false)
                .series(new AASeriesElement[]{
                        new AASeriesElement().name("时长")
                                .data(data)
                                .fillOpacity(0.5f)
                                .lineWidth(8f)
                });
    }

    public void showSleepData(SleepRecordBean.ResultData resultData) {

        try {
            // Durations arrive as minute strings; for example, "135" gives 2 hours and 135 - 120 =
            // 15 minutes. A value that does not parse leaves both fields unchanged.
            int minutes = Integer.parseInt(resultData.getSleepDuration());
            int hours = minutes / 60;
            sleepHour.setText("" + hours);
            sleepMin.setText("" + (minutes - (hours * 60)));
        } catch (Exception e) {

        }

        try {
            // The awake, deep and light durations are split the same way, each in its own try, so
            // one bad value does not stop the others.
            int minutes = Integer.parseInt(resultData.getClearDuration());
            int hours = minutes / 60;
            qxHour.setText("" + hours);
            qxMin.setText("" + (minutes - (hours * 60)));
        } catch (Exception e) {

        }

        try {
            int minutes = Integer.parseInt(resultData.getDeepDuration());
            int hours = minutes / 60;
            ssHour.setText("" + hours);
            ssMin.setText("" + (minutes - (hours * 60)));
        } catch (Exception e) {

        }

        try {
            int minutes = Integer.parseInt(resultData.getShallowDuration());
            int hours = minutes / 60;
            qsHour.setText("" + hours);
            qsMin.setText("" + (minutes - (hours * 60)));
        } catch (Exception e) {

        }

        // The same start and end times feed both the range line and the two separate labels.
        sleepTime.setText(resultData.getStartTime() + " - " + resultData.getEndTime());
        slStartTime.setText(resultData.getStartTime());
        slEndTime.setText(resultData.getEndTime());

        // Only the four listed quality values set an icon; any other value leaves the current icon
        // in place.
        switch (resultData.getSleepQuality()) {
            case "EXCELLENT":
                sleepIcon.setImageResource(R.mipmap.sleep_l_yx);
                break;
            case "GOOD":
                sleepIcon.setImageResource(R.mipmap.sleep_l_lh);
                break;
            case "GENERAL":
                sleepIcon.setImageResource(R.mipmap.sleep_l_yb);
                break;
            case "WORSE":
                sleepIcon.setImageResource(R.mipmap.sleep_l_jc);
                break;
        }

        // The chart is drawn only when there is at least one stage entry; otherwise it is left as
        // it is.
        if (null != resultData.getSleepList() && resultData.getSleepList().size() > 0) {
            //转化为AA图表
            Object[] datas = new Object[resultData.getSleepList().size()];
            // 交换类型 0 和 1，类型 2 不变
            for (SleepRecordBean.ResultData.SleepListBean sleepListBean : resultData.getSleepList()) {
                // The new type is written back into the beans, so passing the same record again
                // would swap the types back; for example, types "0","1","2" become "1","0","2".
                switch (sleepListBean.getType()) {
                    case "0":
                        sleepListBean.setType("1");
                        break;
                    case "1":
                        sleepListBean.setType("0");
                        break;
                    case "2":
                        sleepListBean.setType("2");
                        break;
                }
            }
            int index = 0;
            for (SleepRecordBean.ResultData.SleepListBean sleepListBean : resultData.getSleepList()) {
                int type = 0;
                try {
                    // A type that is not a number is plotted as 0.
                    type = Integer.parseInt(sleepListBean.getType());
                } catch (Exception e) {

                }
                // datas keeps the list's order, one point per entry, so the curve runs through the
                // stages in sequence.
                datas[index] = type;
                index++;
            }

            chartView.aa_drawChartWithChartModel(configureAAPlotLinesForChart(datas));
        }

    }

    public void dialogueBox() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog's layout is inflated without a parent and handed to the builder.
        View infoView = LayoutInflater.from(getBaseContext()).inflate(R.layout.dialog_sleep_info, null, false);
        builder.setView(infoView);
        // show both builds and displays the dialog; the returned instance is kept so that the OK
        // button can dismiss it.
        AlertDialog mAlertDialog = builder.show();

        infoView.findViewById(R.id.click_ok).setOnClickListener(v -> {
            mAlertDialog.dismiss();
        });
    }
}
