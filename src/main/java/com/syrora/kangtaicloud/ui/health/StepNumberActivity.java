/*
 * Shows one day's step count. The chosen date appears at the top, the presenter is asked for that
 * day's data, and showStepData fills in the totals, a progress ring toward the target and a
 * nine-bar column chart. onResume resets the date to today every time the screen comes back. The
 * date picker sends a picked date through the same updateSelDate path. The shared dateFormat
 * (yyyy-MM-dd) both builds the date string that is shown and requested and is used to check
 * whether that date is today.
 */
package com.syrora.kangtaicloud.ui.health;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.app.RouteUtil;
import com.syrora.kangtaicloud.constant.Constants;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.StepNumberBean;
import com.syrora.kangtaicloud.ui.health.presenter.StepNumberActivityPresenter;
import com.syrora.kangtaicloud.widget.ProgressRing;
import com.zzwxjc.common.AAChartCoreLib.AAChartConfiger.AAChartModel;
import com.zzwxjc.common.AAChartCoreLib.AAChartConfiger.AAChartView;
import com.zzwxjc.common.AAChartCoreLib.AAChartConfiger.AAOptionsConstructor;
import com.zzwxjc.common.AAChartCoreLib.AAChartConfiger.AASeriesElement;
import com.zzwxjc.common.AAChartCoreLib.AAOptionsModel.AAOptions;
import com.zzwxjc.common.AAChartCoreLib.AATools.AAGradientColor;
import com.zzwxjc.common.base.BaseActivity2;
import com.zzwxjc.common.commonutils.TimeUtils;
import com.zzwxjc.common.utils.PickerViewUtil;

import java.text.SimpleDateFormat;

public class StepNumberActivity extends BaseActivity2<StepNumberActivityPresenter> {

    @BindView(R.id.m_title)
    TextView mTitlte;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.m_right_img)
    ImageView mRightImg;
    @BindView(R.id.date_view)
    TextView dateView;
    @BindView(R.id.s_step)
    TextView sStep;
    @BindView(R.id.s_lc)
    TextView sLc;
    @BindView(R.id.s_rz)
    TextView sRz;
    @BindView(R.id.s_mb)
    TextView sMb;
    @BindView(R.id.s_step_msg)
    TextView sStepMsg;
    @BindView(R.id.progress)
    ProgressRing progressRing;
    @BindView(R.id.s_title)
    TextView sTitle;

    @BindView(R.id.chart_view)
    AAChartView chartView;

    /**
     * This one format builds the date string sent to the presenter and is also used to test that
     * string against today. Changing it therefore changes the request format as well.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public int getLayoutId() {
        return R.layout.activity_step_number;
    }


    @Override
    protected View setLayoutTopView() {
        return topView;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTitlte.setText("今日计步");
        mRightImg.setVisibility(View.VISIBLE);
        mRightImg.setImageResource(R.mipmap.step_to_detail);

    }

    @Override
    protected void onResume() {
        // This runs on every return to the screen, so a date picked earlier is replaced by
        // today's.
        super.onResume();

        updateSelDate("");
    }

    /**
     * Draws a column chart over nine slots labelled from 0:00 to 24:00, with blank labels between
     * the hour marks. Touch and tooltips are off, so the chart is display only.
     */
    private void showChart(Object[] data) {
        AAChartModel aaChartModel = new AAChartModel()
                .chartType("column")
                .legendEnabled(false) //不显示图例
                .title("")//图表主标题
                .yAxisTitle("")//设置Y轴标题
                .categories(new String[]{"0:00","","6:00","","12:00","","18:00","","24:00"})
                .yAxisVisible(true)
                .touchEventEnabled(false) //禁止图表交互
                .tooltipEnabled(false)
                .yAxisLineWidth(1f)
                .yAxisGridLineWidth(0f)
                .xAxisGridLineWidth(0f)
                .colorsTheme(new Object[]{AAGradientColor.linearGradient("#D4F1EA", "#B7EEDD")})
                .series(new AASeriesElement[]{
                        new AASeriesElement()
                                .name("步数")
                                .data(data)
                });
        // step(2) draws every second category label, so only the five hour marks at even indices
        // appear and the blank slots between them stay unlabelled.
        AAOptions aaOptions = AAOptionsConstructor.configureChartOptions(aaChartModel);
        aaOptions.xAxis.labels.step(2);

        chartView.aa_drawChartWithChartOptions(aaOptions);
    }
    private void updateSelDate(String date) {
        // An empty string falls back to today's date in yyyy-MM-dd. This is how onResume asks for
        // the current day.
        if (TextUtils.isEmpty(date)) {
            date = TimeUtils.getNowString(dateFormat);
        }
        String showDate = date;
        // The suffix is added for display only; the presenter receives the plain date.
        if (TimeUtils.isToday(date, dateFormat)) {
            showDate += "（今天）";
        }
        dateView.setText(showDate);
        // The title follows the suffix, so picking today in the picker gives the same title as the
        // default view.
        sTitle.setText(showDate.contains("今天")?"今日步数":"步数");
        // The presenter is asked for the plain date. showStepData is the public method that fills
        // the screen from a result.
        getP().getStepNumberData(date);
    }

    @OnClick({R.id.m_back, R.id.sel_date, R.id.set_step_number , R.id.m_right_img})
    public void clickMethod(View view){
        switch (view.getId()) {
            case R.id.m_back:
                finish();
                break;
            case R.id.sel_date:
                // The picked date is formatted with dateFormat and passed to updateSelDate, so it
                // is shown and requested exactly like the default date.
                PickerViewUtil.showDatePicker(StepNumberActivity.this, (date, v) -> {
                    updateSelDate(TimeUtils.date2String(date, dateFormat));
                });
                break;
            case R.id.set_step_number:
                RouteUtil.openSetStepNumber();

                break;
            case R.id.m_right_img:
                // The access token is appended directly onto Constants.sportUrl to build the page
                // address.
                RouteUtil.openWebViewPage(Constants.sportUrl + DataManager.getAccessToken(), "运动");
                break;
            default:
                break;
        }
    }

    @Override
    public StepNumberActivityPresenter newP() {
        return new StepNumberActivityPresenter();
    }

    /**
     * The text fields show the server's strings as given. The numbers are parsed separately, only
     * for the ring, and any parse failure leaves the value at 0.
     */
    public void showStepData(StepNumberBean.ResultData resultData) {
        sLc.setText(resultData.getMileage());
        sRz.setText(resultData.getCalories());
        sMb.setText(resultData.getStepTarget());
        sStep.setText(resultData.getStepNumber());
        int stepTarget = 0;
        try {
            stepTarget = Integer.parseInt(resultData.getStepTarget());
        } catch (Exception e) {
        }
        int stepNumber = 0;
        try {
            stepNumber = Integer.parseInt(resultData.getStepNumber());
        } catch (Exception e) {

        }
        // A missing, zero or unparsable target falls back to 10000. This also keeps the division
        // below from ever dividing by zero.
        if (stepTarget == 0) {
            stepTarget = 10000;
        }
        // With no steps, or an unparsable count, the ring is set to 1 rather than 0.
        if (stepNumber == 0) {
            progressRing.setProgress(1);
            sStepMsg.setText("离目标还差一点点哦加油 ~");
        } else {
            // Steps are capped at the target so the ring stops at 100. For example, 12000 steps
            // against 8000 gives 100, while 4500 against 10000 gives 4500*100/10000 = 45 by
            // integer division.
            if (stepNumber >= stepTarget) {
                stepNumber = stepTarget;
                sStepMsg.setText("恭喜您已完成目标步数");
            } else {
                sStepMsg.setText("离目标还差一点点哦加油 ~");
            }
            progressRing.setProgress(stepNumber * 100/ stepTarget);
        }
        // Takes at most the first nine entries of the step list, one per chart slot. Entries that
        // fail to parse become 0. Slots past the list's end stay null, and the whole array stays
        // null when the list is null or empty.
        Object[] data = new Object[9];
        if (resultData.getStepDateList() != null && resultData.getStepDateList().size() > 0) {
            for (int i = 0; i < 9; i++) {
                if (i < resultData.getStepDateList().size()) {
                    int stepNum = 0;
                    try {
                        stepNum = Integer.parseInt(resultData.getStepDateList().get(i).getStepNumber());
                    } catch (Exception e) {
                    }
                    data[i] = stepNum;
                }
            }
        }

        showChart(data);
    }
}
