/*
 * Holds the app's shared constant values: payment type codes, a page size, H5 page URLs that end
 * ready for an access token, broadcast action names, Bluetooth state codes, battery thresholds, a
 * storage root path, string keys and the DeviceSettingKey enum. Fields that are literals are
 * compile-time constants and are copied into the code that uses them. The H5 URLs and
 * SAVE_ROOT_PATH are computed once, when the interface is first initialized, so they keep whatever
 * Api.H5_BASE_URL and the external storage path held at that moment.
 */
package com.syrora.kangtaicloud.constant;

import android.os.Environment;

import com.syrora.kangtaicloud.data.Api;

import java.io.File;

/**
 * Declares no methods of its own; every field below is implicitly public static final.
 */
public interface Constants {

    /**
     * 微信AppId
     */
    String APP_ID_WX = "YOUR_WX_APP_ID";

    // 微信支付
    String PAY_TYPE_WX = "WX";
    // 支付宝支付
    String PAY_TYPE_ZFB = "ALI";

    /**
     * 分页pagesize
     */
    String ONE_PAGE_SIZE = "20";

    String APPKEY = "YOUR_APP_KEY";

    int COMMANDHEAD = 0x05;

    /**
     * 运动网页
     */
    String sportUrl = Api.H5_BASE_URL + "motion?accessToken=";
    /**
     * 睡眠
     */
    String sleepUrl = Api.H5_BASE_URL + "sleep?accessToken=";
    /**
     * 血氧
     */
    String bloodOxygenUrl = Api.H5_BASE_URL + "bloodOxygen?accessToken=";
    /**
     * 血压
     */
    String bloodPressureUrl = Api.H5_BASE_URL + "blood?accessToken=";

    /**
     * 心率
     */
    String heartRateUrl = Api.H5_BASE_URL + "heartRate?accessToken=";


    /****************************************广播数据**********************************************/

    /**
     * 血氧通知外部数据改变通知
     */
    String BLOOD_OXYGEN_CHANGED_ACTION = "bloodOxygenDataChanged";

    /**
     * 血压通知外部数据改变
     */
    String BLOOD_PRESSURE_DATA_CHANGED_ACTION = "bloodPressureDataChanged";

    /**
     * 心率通知外部数据改变
     */
    String HEART_RATE_DATA_CHANGED_ACTION = "heartRateDataChanged";

    /***************************************蓝牙连接状态*******************************************/

    //Disconnected
    int STATE_OFF = 10;
    //Connected
    int STATE_ON = 12;


    String SAVE_USER_DATA = "SAVE_USER_DATA";

    /**************************************手环电量**********************************************/
    //微量提醒
    int LOW_BATTERY_LEVEL = 20;
    //充满电量提醒
    int HIGH_BATTERY_LEVEL = 80;

    /**************************************文件路径*********************************************/

    String SAVE_ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "kangtai";

    String BAND_CACHE = "bandCache";


    String DEVICE_NAME = "deviceName";

    String DEVICE_MAC = "deviceMac";

    String HEIGHT = "height";

    String WEIGHT = "weight";

    /**
     * HeartRateAutoCheckType
     * 心率检测类型
     */
    int HeartRateAutoCheckType = 1;




    /**
     * Each constant's key equals its own name exactly as written. setKey can change it at run
     * time, and because each enum constant is one shared instance, any such change is seen by
     * every user of that constant.
     */
    enum DeviceSettingKey {

        sedentaryStatus("sedentaryStatus"),
        sedentaryStartTime("sedentaryStartTime"),
        sedentaryEndTime("sedentaryEndTime"),
        sedentaryInterval("sedentaryInterval"),
        sedentaryWeek("sedentaryWeek"),
        waterStatus("waterStatus"),
        waterStartTime("waterStartTime"),
        waterEndTime("waterEndTime"),
        waterInterval("waterInterval"),
        waterWeek("waterWeek"),
        heartRateStatus("heartRateStatus"),
        screenStatus("screenStatus"),
        loseStatus("loseStatus"),
        braceletStatus("braceletStatus"),
        distanceStatus("distanceStatus"),
        temperatureStatus("temperatureStatus"),
        weightStatus("weightStatus"),
        time("time");

        String key;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        DeviceSettingKey(String key) {
            this.key = key;
        }
    }

    /**
     * As an interface field this is a compile-time constant false. Any test on it is therefore
     * settled when the code is compiled, and nothing can set it at run time.
     */
    boolean notAllowBindDevice = false;
}
