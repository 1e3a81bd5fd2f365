/*
 * Runs the health screen's network and device traffic: it fetches the index summary, uploads
 * heart-rate data and syncs device time on request, and drives a Handler timer that uploads steps
 * and sleep data supplied by the fragment. onTimeUploadHealth starts the periodic chain and
 * onStopUploadHealth ends it. The two share mHandler, which stop sets to null and start recreates.
 * Upload responses are ignored, so failures pass silently.
 */
package com.syrora.kangtaicloud.ui.health.presenter;

import android.os.Handler;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.dalvanex.blesdk.decode.entity.health.HeartRateBean;
import com.dalvanex.blesdk.encapsulation.cmd.SNCMD;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.BaseBean;
import com.syrora.kangtaicloud.data.bean.HealthIndexBean;
import com.syrora.kangtaicloud.data.bean.UploadHealthSleepDataBean;
import com.syrora.kangtaicloud.data.bean.UploadHreateRateBean;
import com.syrora.kangtaicloud.ui.health.HealthFragment;
import com.syrora.kangtaicloud.utils.MySnbUtil;
import com.zzwxjc.common.baserx.RxBus;
import com.zzwxjc.common.commonutils.TimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HealthFragmentPresenter extends XPresent<HealthFragment> {
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the presenter.
     */
    private Handler mHandler = new Handler();

    public void getHealthIndex() {
        // With no access token the request is skipped. A failed request or a response with
        // resultStatus false leaves the current display unchanged.
        if (TextUtils.isEmpty(DataManager.getAccessToken())) {
            return;
        }
        DataManager.getHealthIndexData(getV(), new ApiSubscriber<HealthIndexBean>() {
            @Override
            protected void onFail(NetError e) {
            }

            @Override
            public void onNext(HealthIndexBean healthIndexBean) {
                if (healthIndexBean != null && healthIndexBean.resultStatus) {
                    getV().showIndexData(healthIndexBean.resultData);
                }
            }
        });
    }


    public void uploadSportDayList() {
        // A null list from the fragment means no request is made; the same null check guards the
        // real-time step and sleep uploads below.
        List<Map<String, String>> dataList = getV().getStepDayList();
        if (dataList == null) {
            return;
        }
        DataManager.uploadSportDayList(dataList, getV(), new ApiSubscriber<BaseBean>() {
            @Override
            protected void onFail(NetError e) {

            }

            @Override
            public void onNext(BaseBean baseBean) {

            }
        });
    }


    public void uploadRealTimeStep() {
        Map<String, String> data = getV().getRealTimeStep();
        if (data == null) {
            return;
        }
        DataManager.uploadRealTimeStep(data, getV(), new ApiSubscriber<BaseBean>() {
            @Override
            protected void onFail(NetError e) {

            }

            @Override
            public void onNext(BaseBean baseBean) {

            }
        });

    }

    public void uploadSleepRecord() {
        UploadHealthSleepDataBean data = getV().getSleepBean();
        if(data==null){
            return;
        }
        DataManager.uploadSleepData(data, getV(), new ApiSubscriber<BaseBean>() {
            @Override
            protected void onFail(NetError e) {

            }

            @Override
            public void onNext(BaseBean baseBean) {

            }
        });
    }


    // Uploads step, daily sport and sleep data every five minutes
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // An exception from any upload is swallowed so the repost below still happens, but it
            // skips the remaining uploads in that round.
            try {
                uploadRealTimeStep();
                uploadSportDayList();
                uploadSleepRecord();
            } catch (Exception e) {

            }
            // Reposts itself every 5 * 60 * 1000 = 300000 ms, so the chain keeps running until its
            // callbacks are removed.
            mHandler.postDelayed(this, 5 * 60 * 1000);
        }
    };

    public void onTimeUploadHealth() {
        if (mHandler == null) {
            mHandler = new Handler();
        }
        // The first round runs one second after this call. Each call posts the runnable again, so
        // starting twice without stopping runs two interleaved chains.
        mHandler.postDelayed(runnable, 1000);
    }

    public void onStopUploadHealth() {
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
            // removeCallbacksAndMessages(null) also drops anything else queued on this Handler.
            // Setting it to null makes the next onTimeUploadHealth create a fresh Handler.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }


    /**
     * Turns each device heart-rate entry into an upload detail that keeps its dateTime and
     * converts its value to text; for example, a value of 72 becomes "72". The list must not be
     * null.
     */
    public void setHistoryHeartRateData(List<HeartRateBean.HeartRateDetailsBean> list) {
        UploadHreateRateBean bean = new UploadHreateRateBean();
        List<UploadHreateRateBean.UploadHreateRateDetail> detailList = new ArrayList<>();
        for (HeartRateBean.HeartRateDetailsBean detailsBean : list) {
            UploadHreateRateBean.UploadHreateRateDetail detail = new UploadHreateRateBean.UploadHreateRateDetail(detailsBean.dateTime, detailsBean.value + "");
            detailList.add(detail);
        }
        bean.heartRateList = detailList;
        DataManager.saveHistoryHeartRate(bean, getV(), new ApiSubscriber<BaseBean>() {
            @Override
            protected void onFail(NetError e) {

            }

            @Override
            public void onNext(BaseBean baseBean) {

            }
        });
    }

    public void setHeartRateData(String heartRateData) {
        // The heart-rate string goes in the first slot and the other three measurement slots are
        // null. After a successful save, a "GET_NEW_TEST_DATA" event with a null payload is posted
        // on RxBus.
        DataManager.setBluetoothData(heartRateData, null, null, null, getV(), new ApiSubscriber<BaseBean>() {
            @Override
            public void onNext(BaseBean baseBean) {
                if (baseBean != null && baseBean.resultStatus) {
                    RxBus.getInstance().post("GET_NEW_TEST_DATA", null);
                }
            }

            @Override
            protected void onFail(NetError e) {
            }
        });
    }

    public void syncDeviceData() {
        // Runs only when DataManager allows automatic sync. It sends the device the phone's
        // current time in milliseconds, tagged "setDeviceTime" for MySnbUtil.
        if (!DataManager.needAutoSyncDeviceData()) {
            return;
        }
        MySnbUtil.mySendCmd(SNCMD.getInstance().setDeviceTime(TimeUtils.getNowMills()), "setDeviceTime");
    }

}
