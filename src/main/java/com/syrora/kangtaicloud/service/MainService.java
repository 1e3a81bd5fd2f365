/*
 * Keeps a foreground service running that fetches the latest health index every half hour and
 * shows the heart rate in its ongoing notification. onCreate enters the foreground and starts a
 * Timer. Each tick posts getHealthIndex to the service's Handler. getHealthIndex stops early
 * without an access token or a connected band. showNotication reuses notification id 9, so each
 * result replaces the previous text. onDestroy cancels the timer, whose Timer and TimerTask are
 * static and so shared across service instances.
 */
package com.syrora.kangtaicloud.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.dalvanex.blesdk.encapsulation.ble.SNBLEManager;
import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.data.Api;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.HealthIndexBean;
import com.syrora.kangtaicloud.ui.main.MainActivity;
import com.syrora.kangtaicloud.utils.NotificationUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 主服务
 */
public class MainService extends Service {

    private Handler handler = new Handler();
    /**
     * Period in milliseconds: 30 × 60 × 1000 = 1,800,000 ms, which is 30 minutes.
     */
    private int runTime = 30*60*1000; //半小时读取一次

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service runs only through start requests.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Started with startForegroundService, so it has to enter the foreground at once; its
        // notification is the heart-rate one (id 9) that showNotication updates.
        startForeground(9, new NotificationUtils(this).setOngoing(true).build("康泰云端", "最近心率：-", R.mipmap.logo_login));
        startTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here ends the periodic fetches once the service is destroyed.
        stopTimer();
    }



    //获取心率，并在通知栏显示
    public void getHealthIndex(){
        // Both checks must pass before any network request: a stored access token and a connected
        // band.
        if(TextUtils.isEmpty(DataManager.getAccessToken())){
            return;
        }
        if(!SNBLEManager.getInstance().isConnected()){
            return;
        }

        Api.getBaseService().getHealthIndexData(DataManager.getAccessToken())
                .compose(XApi.<HealthIndexBean>getApiTransformer())
                .compose(XApi.<HealthIndexBean>getScheduler())
                .subscribe(new ApiSubscriber<HealthIndexBean>() {
                    // Failures are ignored, so the notification keeps its previous heart-rate text
                    // until a later tick succeeds.
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(HealthIndexBean healthIndexBean) {
                        // Only a successful result with data updates the notification; an empty
                        // heart rate is shown as "-".
                        if(healthIndexBean != null && healthIndexBean.resultStatus && healthIndexBean.resultData != null){
                            showNotication(TextUtils.isEmpty(healthIndexBean.resultData.getHeartRate())?"-":healthIndexBean.resultData.getHeartRate());
                        }
                    }
                });
    }

    /**
     * 展示通知
     */
    private void showNotication(String heartRate){

        NotificationUtils mNotificationUtils = new NotificationUtils(this);
        Intent intent = new Intent(this, MainActivity.class);
        // Request code 3 with FLAG_UPDATE_CURRENT reuses one PendingIntent, which opens
        // MainActivity when the notification is tapped.
        PendingIntent mPendingIntent = PendingIntent.getActivity(this, 3, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Sent with id 9, the same id given to startForeground, so this replaces the foreground
        // notification instead of adding a second one.
        mNotificationUtils.setOngoing(true)
                .setTicker("kangtai")
                .setWhen(System.currentTimeMillis())
                .setContentIntent(mPendingIntent)
                .setAutoCancel(false)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .sendNotification(9, "康泰云端",  ("最近心率：" + heartRate), R.mipmap.logo_login);


    }



    //获取数据定时器--------------------------------------------------------------------------------------------------
    private static Timer timer;
    /**
     * Static, so it outlives a single service instance; startTimer cancels any existing timer
     * first so two schedules never run together.
     */
    private static TimerTask task;
    private void startTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timer == null) {
            timer = new Timer();
            task = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the Timer's own thread; posting to handler, which was
                    // created with the service, moves the fetch onto the main thread.
                    handler.post(() -> {
                        getHealthIndex();
                    });
                }
            };
        }
        // Initial delay 0, so the first fetch runs right after onCreate and then every runTime ms.
        timer.scheduleAtFixedRate(task, 0, runTime);
    }

    private void stopTimer() {
        // Both fields are nulled so that a later startTimer builds a fresh timer and task.
        if (timer != null && task != null) {
            task.cancel();
            timer.cancel();
            task = null;
            timer = null;
        }
    }

}
