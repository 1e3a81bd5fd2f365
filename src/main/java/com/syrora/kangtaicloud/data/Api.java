/*
 * Holds backend addresses and lazily builds the single ApiService implementation through XApi's
 * Retrofit for API_BASE_URL.
 */
package com.syrora.kangtaicloud.data;

import cn.droidlover.xdroidmvp.net.XApi;

public class Api {


    /**
     * A mutable static; Constants reads it only once, when building its H5 URLs at initialization.
     */
    public static String H5_BASE_URL = "";

    // The system property "api.base.url" points the app at another backend (e.g. the stand-in on 127.0.0.1).
    public final static String API_BASE_URL = System.getProperty("api.base.url", "https://api.healthband.example/");


    /**
     * 微信分享地址
     */
    public static String SHARE_BASE_URL = "";


    /**
     * 客服地址
     */
    public static final String KE_FU_URL = "http://p.qiao.baidu.com/cps/chat?siteId=YOUR_SITE_ID&userId=YOUR_USER_ID&siteToken=";

    public final static String AI_ZZ_URL = "https://robot-lib-achieve.zuoshouyisheng.com/?app_id=YOUR_APP_ID";

    private static volatile ApiService baseService;

    /**
     * Uses double-checked locking. The volatile field lets later callers skip the lock, and the
     * second null check inside the lock stops two first callers from each building a service.
     */
    public static ApiService getBaseService() {
        if (baseService == null) {
            synchronized (Api.class) {
                if (baseService == null) {
                    baseService = XApi.getInstance()
                            .getRetrofit(API_BASE_URL, true)
                            .create(ApiService.class);
                }
            }
        }
        return baseService;
    }


}
