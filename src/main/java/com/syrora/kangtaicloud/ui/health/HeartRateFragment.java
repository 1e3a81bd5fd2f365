/*
 * Runs a heart-rate measurement on a connected band and lists earlier readings. Pressing start
 * asks the host InspectActivity for permission, switches the band's heart-rate mode on, starts a
 * background animation and a 500 ms text timer, and schedules a 90-second timeout. A measurement
 * ends through a result event, the timeout or an outside STOP_TEST_CHECK event. Each of these goes
 * through stopCheckHeartRate, which undoes the start steps and tells the host. isLoading and
 * isCheckUpSuccess are the state those paths share.
 */
package com.syrora.kangtaicloud.ui.health;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.dalvanex.blesdk.decode.entity.health.HeartRateValue;
import com.dalvanex.blesdk.encapsulation.cmd.SNCMD;
import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.app.RouteUtil;
import com.syrora.kangtaicloud.constant.Constants;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.ui.health.presenter.HeartRateFragmentPresenter;
import com.syrora.kangtaicloud.utils.CommonUtil;
import com.syrora.kangtaicloud.utils.MySnbUtil;
import com.zzwxjc.common.base.BaseFragment2;
import com.zzwxjc.common.commonwidget.MyRecyclerView;

import java.util.Timer;
import java.util.TimerTask;

public class HeartRateFragment extends BaseFragment2<HeartRateFragmentPresenter> {
    private final String TAG = HeartRateFragment.class.getSimpleName();
    @BindView(R.id.recycler_view)
    MyRecyclerView recyclerView;
    @BindView(R.id.startCheckHeartRate)
    TextView startCheckHeartRate;
    @BindView(R.id.bg_view)
    View bgView;
    @BindView(R.id.bg_view_n)
    View bgViewN;
    @BindView(R.id.tvHeartRate)
    TextView tvHeartRate;
    /**
     * isCheckUpSuccess is set only by a result event and tells a late timeout it has nothing to
     * report. isLoading is true from start to stop; it blocks a second start and gates the text
     * ticks.
     */
    private boolean isCheckUpSuccess = false;
    private boolean isLoading = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_heart_rate;
    }

    @Override
    public void initData(Bundle bundle) {
        initEvents();

        // The header is inflated without a parent and handed to the presenter for the list; its
        // click opens the heart-rate web page with the current access token appended to the URL.
        View view = View.inflate(getContext(), R.layout.item_head_inspect, null);
        getP().initRecyclerView(recyclerView, view);
        getP().getDatas();
        view.setOnClickListener(v -> RouteUtil.openWebViewPage(Constants.heartRateUrl + DataManager.getAccessToken(), "心率"));

        // Lets other screens end a running measurement through the same path as the timeout.
        mRxManager.on("STOP_TEST_CHECK", o -> stopCheckHeartRate());
    }

    private void startAnim() {
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.heart_rate_anim);
        bgView.startAnimation(animation);
        bgView.setVisibility(View.VISIBLE);
    }

    private void stopAnim() {
        bgView.clearAnimation();
        bgView.setVisibility(View.GONE);
    }

    @Override
    public HeartRateFragmentPresenter newP() {
        return new HeartRateFragmentPresenter();
    }

    private Animation animation; // 背景动画
    Timer timer;
    TimerTask timerTask;

    /**
     * 90000 ms, so the measurement gives up after 90 seconds without a result.
     */
    private final int CHECKUP_TIMEOUT = 90000;

    /**
     * Created without a Looper, so it handles messages on the thread that creates the fragment;
     * timer ticks and the timeout reach the views on that thread. what 0 is the timeout and what 1
     * is a text tick.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    // stopCheckHeartRate removes pending messages, so after a result this timeout
                    // is normally gone already; the flag check covers one that is delivered
                    // anyway.
                    if (!isCheckUpSuccess) {
                        CommonUtil.showToast(getContext(), getString(R.string.smart_band_check_up_fail));
                        isCheckUpSuccess = false;
                        stopCheckHeartRate();
                    }
                    break;
                case 1:
                    // nowIndex cycles from 1 to 5. The label shows 1, 2, 3, 4 and then all 5
                    // characters, and then starts again at 1. allNum must not exceed the length of
                    // checkingText, or substring throws. A tick sent while the timer was being
                    // cancelled arrives after the stop and is dropped.
                    if (!isLoading) {
                        break;
                    }
                    if (nowIndex > allNum) {
                        nowIndex = startIndex;
                    }
                    startCheckHeartRate.setText(checkingText.substring(0, nowIndex));
                    nowIndex++;
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // timer is null if no measurement was started. Cancelling it here stops the ticks before
        // onDestroy nulls the handler that the timer task posts to.
        if (timer != null) {
            timer.cancel();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    int startIndex = 1;
    int allNum = 5;
    int nowIndex = 1;
    String checkingText = "正在体检中";

    @OnClick({R.id.startCheckHeartRate})
    public void clickMethod(View v) {
        switch (v.getId()) {
            case R.id.startCheckHeartRate:
                if (isLoading) {
                    CommonUtil.showToast(getContext(), "正在体检中");
                    return;
                }
                startCheckHeartRate();
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            ImmersionBar.destroy(this);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    private void startTextAnim() {
        // A cancelled Timer cannot be scheduled again, so each start creates a new one.
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The task runs on the timer's own thread, so it only posts a message and leaves
                // the view update to the handler.
                handler.sendEmptyMessage(1);
            }
        };
        // 计时器开启，500 ms后要执行的操作，计时器循环
        timer.schedule(timerTask, 500, 500);
    }

    private void stopTextAnim() {
        timer.cancel();
    }

    private void startCheckHeartRate() {
        // The host must be an InspectActivity; if it refuses the HeartRate check, nothing here
        // changes and no command is sent.
        if (!((InspectActivity) getActivity()).requestStartCheck("HeartRate")) {
            return;
        }
        startTextAnim();
        CommonUtil.showToast(getContext(), "开始检测心率");
        isCheckUpSuccess = false;
        tvHeartRate.setText("- -");
        isLoading = true;
        startAnim();
        startCheckHeartRate.setText("正在体检中");
        startCheckHeartRate.setBackgroundResource(R.drawable.stop_inspect_btn_bg);
        // Switches the band's heart-rate measurement on; stopCheckHeartRate sends the same command
        // with false.
        MySnbUtil.mySendCmd(SNCMD.getInstance().setHeartRateStatus(true), "setHeartRateStatus");
        handler.sendEmptyMessageDelayed(0, CHECKUP_TIMEOUT);
    }

    private void stopCheckHeartRate() {
        isLoading = false;
        stopTextAnim();
        stopAnim();
        ((InspectActivity) getActivity()).stopCheck();
        // Removes both the pending timeout and any queued ticks, so a later start begins with a
        // fresh 90 seconds.
        handler.removeCallbacksAndMessages(null);
        startCheckHeartRate.setText("开始体检");
        startCheckHeartRate.setBackgroundResource(R.drawable.start_inspect_btn_bg);
        MySnbUtil.mySendCmd(SNCMD.getInstance().setHeartRateStatus(false), "setHeartRateStatus false");
    }


    private void initEvents() {

        // The success flag is set before stopping.
        mRxManager.on("GET_TEST_RESULT_HEART_RATE", (HeartRateValue event) -> {
            isCheckUpSuccess = true;
            stopCheckHeartRate();
            // The value is shown after the stop, which has already reset the button and the
            // animation.
            showCustomHeartRate(tvHeartRate, R.color.smart_band_color_z6, event.getHeartRate());
        });
        // The health tab saves the reading and posts this once the server has it, so the reloaded
        // list shows the new reading.
        mRxManager.on("GET_NEW_TEST_DATA", o -> getP().getDatas());
    }

    private void showCustomHeartRate(TextView tvHeartRate, int colorId, int value) {
        // Values of 100 and above are shown as they are. Smaller ones are padded to three digits
        // with the padding zeros coloured: 72 becomes 072 with its first character coloured, and 8
        // becomes 008 with its first two coloured.
        if (value > 99) {
            tvHeartRate.setText(value + "");
        } else {
            boolean isBiggerThanTen = value >= 10;
            String valueStr = isBiggerThanTen ? "0" + value : "00" + value;

            SpannableString spannableString = new SpannableString(valueStr);
            int targetColor = getResources().getColor(colorId);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(targetColor);
            int flag = Spanned.SPAN_EXCLUSIVE_INCLUSIVE;
            int endIndex = isBiggerThanTen ? 1 : 2;
            spannableString.setSpan(colorSpan, 0, endIndex, flag);
            tvHeartRate.setText(spannableString);
        }
    }
}
