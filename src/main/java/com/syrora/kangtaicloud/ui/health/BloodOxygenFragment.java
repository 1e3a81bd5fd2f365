/*
 * Runs one blood-oxygen measurement on the band and shows the result. Starting asks the host
 * InspectActivity for permission and sends the enable command. It also starts a text animation on
 * the button and posts a two-minute timeout to the handler. The run ends on whichever comes first:
 * a GET_TEST_RESULT_BLOOD_OXYGEN event, which shows and saves the value; the timeout, which shows
 * a failure toast; or a STOP_TEST_CHECK event. All three end in stopCheckBloodOxygen, which resets
 * the button, cancels the timer and pending messages, notifies the activity and sends the disable
 * command. isLoading blocks a second start and silences animation frames after a stop.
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
import com.dalvanex.blesdk.decode.entity.health.BloodOxygenValue;
import com.dalvanex.blesdk.encapsulation.cmd.SNCMD;
import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.app.RouteUtil;
import com.syrora.kangtaicloud.constant.Constants;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.ui.health.presenter.BloodOxygenFragmentPresenter;
import com.syrora.kangtaicloud.utils.CommonUtil;
import com.syrora.kangtaicloud.utils.MySnbUtil;
import com.zzwxjc.common.base.BaseFragment2;
import com.zzwxjc.common.commonwidget.MyRecyclerView;

import java.util.Timer;
import java.util.TimerTask;

public class BloodOxygenFragment extends BaseFragment2<BloodOxygenFragmentPresenter> {


    @BindView(R.id.recycler_view)
    MyRecyclerView recyclerView;
    @BindView(R.id.startCheckBloodOxygen)
    TextView startCheckBloodOxygen;

    @BindView(R.id.tvCurrentValue)
    TextView tvCurrentValue;

    /**
     * Becomes true only when a result event arrives. The timeout handler reads it to decide
     * whether to report failure.
     */
    private boolean isCheckUpSuccess = false;
    private boolean isLoading = false;
    /**
     * 2*60*1000 = 120000 ms.
     */
    private final int CHECKUP_TIMEOUT = 2*60*1000;//测量超时

    @Override
    public void initData(Bundle savedInstanceState) {
        // The result listener is registered before any data is loaded, so a result is never missed
        // while the list fills.
        initEvents();
        View headView = View.inflate(getContext(), R.layout.item_head_inspect, null);
        getP().initRecyclerView(recyclerView, headView);
        getP().getDatas();

        headView.setOnClickListener(v -> {
            // The page URL is the fixed blood-oxygen address with the current access token
            // appended.
            RouteUtil.openWebViewPage(Constants.bloodOxygenUrl + DataManager.getAccessToken(), "血氧");
        });

        mRxManager.on("STOP_TEST_CHECK", o -> {
            stopCheckBloodOxygen();
        });

    }

    @Override
    public BloodOxygenFragmentPresenter newP() {
        return new BloodOxygenFragmentPresenter();
    }



    @OnClick({R.id.startCheckBloodOxygen})
    public void clickMethod(View v) {
        if(v.getId() == R.id.startCheckBloodOxygen){
            // While a run is active, a second tap only shows a toast, so the command and the
            // timeout are never sent twice.
            if(isLoading){
                CommonUtil.showToast(getContext(), "正在体检中");
            }else {
                startCheckBloodOxygen();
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
     * The animation shows the first nowIndex characters of checkingText. nowIndex counts 1 to 5
     * and then wraps to 1. checkingText has five characters, so the frames show 1, 2, 3, 4 and 5
     * characters in turn, then start again.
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
                    startCheckBloodOxygen.setText(checkingText.substring(0, nowIndex));
                    nowIndex ++;
                });
            }
        };

        // The first frame comes 500 ms after the start and then one every 500 ms. Each start
        // creates a new Timer.
        timer.schedule(timerTask, 500, 500);

    }


    private void stopTextAnim(){
        timer.cancel();
    }



    private void startCheckBloodOxygen(){
        // If the activity refuses, for example because another check is running, nothing changes
        // and no command is sent.
        if(!((InspectActivity)getActivity()).requestStartCheck("BloodOxygen")){
            return;
        }


        // The timer's first frame is posted 500 ms later to the main thread. isLoading is set true
        // below before that frame can run.
        startTextAnim();
        startCheckBloodOxygen.setText("正在体检中");
        tvCurrentValue.setText("- -");

        //适配背景颜色
        startCheckBloodOxygen.setBackgroundResource(R.drawable.stop_inspect_btn_bg);

        CommonUtil.showToast(getContext(), "开始检测血氧");

        // The flag is cleared before the timeout is posted, so a result from an earlier run cannot
        // hide a failure in this one.
        isCheckUpSuccess = false;
        isLoading = true;

        MySnbUtil.mySendCmd(SNCMD.getInstance()
                        .setBloodOxygenStatus(true),
                "setBloodOxygenStatus true");

        // Message 0 is the only message this handler receives. It fires after CHECKUP_TIMEOUT
        // unless stopCheckBloodOxygen removes it first.
        handler.sendEmptyMessageDelayed(0, CHECKUP_TIMEOUT);

    }


    private void stopCheckBloodOxygen(){
        // isLoading is cleared first so any frame already queued returns without touching the
        // button text.
        isLoading = false;
        stopTextAnim();
        // Removes both the pending timeout and any queued animation frames.
        handler.removeCallbacksAndMessages(null);
        ((InspectActivity)getActivity()).stopCheck();
        startCheckBloodOxygen.setText("开始体检");
        startCheckBloodOxygen.setBackgroundResource(R.drawable.start_inspect_btn_bg);

        MySnbUtil.mySendCmd(SNCMD.getInstance()
                        .setBloodOxygenStatus(false),
                "setBloodOxygenStatus false");

    }


    private void initEvents(){

        mRxManager.on("GET_TEST_RESULT_BLOOD_OXYGEN", (BloodOxygenValue data) -> {

            // Stopping first removes the pending timeout, so a result that arrives just before the
            // deadline is not also reported as a failure.
            stopCheckBloodOxygen();

            isCheckUpSuccess = true;

            showTodayBloodOxygen(data);

            //保存血氧数据
            getP().setBloodOxygenData(data.getBloodOxygen()+"");

        });
    }

    private void showTodayBloodOxygen(BloodOxygenValue data){
        tvCurrentValue.setText(data.getBloodOxygen() + "%");

    }


    /**
     * The Handler is built with no Looper, so it uses the looper of the thread that creates the
     * fragment. Timeout messages and animation frames run there. If a result arrived, the timeout
     * does nothing.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(!isCheckUpSuccess){
                CommonUtil.showToast(getContext(), getString(R.string.smart_band_check_up_fail));
                isCheckUpSuccess = false;
                stopCheckBloodOxygen();

            }
        }
    };

    /**
     * 使用内容状态栏字体高亮 一般有白底的界面使用
     */
    @Override
    protected boolean useDarkText() {
        // Returning true asks the base class for dark status-bar text.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_blood_oxygen;
    }
}
