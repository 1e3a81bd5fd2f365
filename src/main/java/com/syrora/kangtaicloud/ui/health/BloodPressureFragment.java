/*
 * Runs one blood-pressure measurement on the band and shows the result as a gauge, a
 * normal/abnormal label and a systolic/diastolic text. Starting asks the host InspectActivity for
 * permission, clears the previous reading, starts the button text animation, sends the enable
 * command and posts a two-minute timeout to the handler. The run ends on the first of three
 * things: a GET_TEST_RESULT_BLOOD_PRESSURE event, the timeout, or a STOP_TEST_CHECK event. Each of
 * them goes through stopCheckBloodPressure, which resets the button, cancels the timer and pending
 * messages, notifies the activity and sends the disable command. isLoading blocks a second start
 * and silences animation frames after a stop.
 */
package com.syrora.kangtaicloud.ui.health;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.dalvanex.blesdk.decode.entity.health.BloodPressureValue;
import com.dalvanex.blesdk.encapsulation.cmd.SNCMD;
import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.app.RouteUtil;
import com.syrora.kangtaicloud.constant.Constants;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.ui.health.presenter.BloodPressureFragmentPresenter;
import com.syrora.kangtaicloud.utils.CommonUtil;
import com.syrora.kangtaicloud.utils.MySnbUtil;
import com.syrora.kangtaicloud.widget.BPProgressView;
import com.zzwxjc.common.base.BaseFragment2;
import com.zzwxjc.common.commonwidget.MyRecyclerView;

import java.util.Timer;
import java.util.TimerTask;

public class BloodPressureFragment extends BaseFragment2<BloodPressureFragmentPresenter> {


    @BindView(R.id.recycler_view)
    MyRecyclerView recyclerView;
    @BindView(R.id.startCheckBloodPressure)
    TextView startCheckBloodPressure;
    @BindView(R.id.bpProgressView)
    BPProgressView bpProgressView;
    @BindView(R.id.tvBloodPressureStatus)
    TextView tvBloodPressureStatus;
    @BindView(R.id.tvBloodPressureStatistic)
    TextView tvBloodPressureStatistic;



    /**
     * Becomes true only when a result event arrives. The timeout handler skips its failure toast
     * when it is set.
     */
    private boolean isCheckUpSuccess = false;
    private boolean isLoading = false;
    /**
     * 2*60*1000 = 120000 ms.
     */
    private final int CHECKUP_TIMEOUT = 2*60*1000;//测量超时

    @Override
    public void initData(Bundle savedInstanceState) {
        initEvents();
        View headView = View.inflate(getContext(), R.layout.item_head_inspect, null);
        getP().initRecyclerView(recyclerView, headView);
        getP().getDatas();

        headView.setOnClickListener(v -> {
            // The web page URL is the fixed blood-pressure address with the current access token
            // appended.
            RouteUtil.openWebViewPage(Constants.bloodPressureUrl + DataManager.getAccessToken(), "血压");
        });

        mRxManager.on("STOP_TEST_CHECK", o -> {
            stopCheckBloodPressure();
        });

    }

    @Override
    public BloodPressureFragmentPresenter newP() {
        return new BloodPressureFragmentPresenter();
    }



    @OnClick({R.id.startCheckBloodPressure})
    public void clickMethod(View v) {
        if(v.getId() == R.id.startCheckBloodPressure){
            // A tap during an active run only shows a toast, so the command and the timeout are
            // not sent twice.
            if(isLoading){
                CommonUtil.showToast(getContext(), "正在体检中");
            }else {
                startCheckBloodPressure();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            ImmersionBar.destroy(this);
        }
        if(timer != null){
            timer.cancel();
        }
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }


    Timer  timer;
    TimerTask timerTask;

    /**
     * Frames show the first nowIndex characters of the five-character checkingText. nowIndex
     * cycles 1, 2, 3, 4, 5 and then back to 1.
     */
    int startIndex = 1;
    int allNum = 5;

    int nowIndex = 1;
    String checkingText = "正在体检中";
    private void startTextAnim(){

        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {

                // TimerTask runs on the timer thread. Posting through the handler moves the text
                // update onto the main thread. A frame posted while the timer was being
                // cancelled runs after the stop and does nothing.
                handler.post(() -> {
                    if(!isLoading){
                        return;
                    }
                    if(nowIndex>allNum){
                        nowIndex = startIndex;
                    }
                    startCheckBloodPressure.setText(checkingText.substring(0, nowIndex));
                    nowIndex ++;
                });
            }
        };

        // The first frame comes after 500 ms and then one every 500 ms. Each start creates a new
        // Timer.
        timer.schedule(timerTask, 500, 500);

    }


    private void stopTextAnim(){
        timer.cancel();
    }




    private void startCheckBloodPressure(){


        // If the activity refuses, the method returns before any state changes or any command is
        // sent.
        if(!((InspectActivity)getActivity()).requestStartCheck("BloodPressure")){
            return;
        }

        startTextAnim();

        CommonUtil.showToast(getContext(), "开始检测血压");

        // The success flag is cleared before the timeout is posted, so an earlier result cannot
        // hide a failure in this run.
        isCheckUpSuccess = false;
        // The previous reading is replaced by the default text while the new measurement runs.
        tvBloodPressureStatistic.setText(getResources().getString(R.string.smart_band_blood_pressure_default));
        isLoading = true;

        startCheckBloodPressure.setText("正在体检中");

        //适配背景颜色
        startCheckBloodPressure.setBackgroundResource(R.drawable.stop_inspect_btn_bg);

        MySnbUtil.mySendCmd(SNCMD.getInstance().setBloodPressureStatus(true), "setBloodPressureStatus true");

        // Message 0 is the timeout. It fires after CHECKUP_TIMEOUT unless a stop removes it.
        handler.sendEmptyMessageDelayed(0, CHECKUP_TIMEOUT);

    }


    private void stopCheckBloodPressure(){
        // isLoading is cleared first so frames already queued do nothing.
        isLoading = false;
        stopTextAnim();
        ((InspectActivity)getActivity()).stopCheck();

        // Removes the pending timeout and any queued animation frames.
        handler.removeCallbacksAndMessages(null);
        startCheckBloodPressure.setText("开始体检");
        startCheckBloodPressure.setBackgroundResource(R.drawable.start_inspect_btn_bg);
        MySnbUtil.mySendCmd(SNCMD.getInstance().setBloodPressureStatus(false), "setBloodPressureStatus false");
    }


    private void initEvents(){

        mRxManager.on("GET_TEST_RESULT_BLOOD_PRESSURE", (BloodPressureValue data) -> {

            // Stopping first removes the timeout, so a late result is not also reported as a
            // failure.
            stopCheckBloodPressure();

            isCheckUpSuccess = true;

            showCurrentBloodPressure(data);

            //保存血压数据
            getP().setBloodPressurlData(data.getDiastolic()+"", data.getSystolic()+"");

        });
    }

    private void showCurrentBloodPressure(BloodPressureValue data){
        // Maps systolic 40 to 190 onto 0 to 100. For example, 120 gives (120 - 40)/150*100 ≈ 53.3.
        // Values outside that range give results below 0 or above 100.
        float showVal = (data.getSystolic() - 40f)/150f*100f;
        bpProgressView.setProgressNum(showVal, 1000);
        int systolic = data.getSystolic();
        int diastolic = data.getDiastolic();
        // Both bounds are inclusive. For example, 120/80 is normal, while 145/85 is abnormal
        // because systolic is above 140.
        boolean isNormal = (systolic >= 90 && systolic <= 140)
                && (diastolic >= 60 && diastolic <= 90);
        tvBloodPressureStatus.setText("当前血压 · " + (isNormal ? "正常" : "异常"));
        tvBloodPressureStatistic.setText(data.getSystolic() + "/" + data.getDiastolic());
    }

    /**
     * The Handler uses the looper of the thread that creates the fragment. The timeout reports
     * failure only if no result has set isCheckUpSuccess.
     */
    private Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(!isCheckUpSuccess){
                CommonUtil.showToast(getContext(), getString(R.string.smart_band_check_up_fail));
                isCheckUpSuccess = false;
                stopCheckBloodPressure();

            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_blood_pressure;
    }
}
