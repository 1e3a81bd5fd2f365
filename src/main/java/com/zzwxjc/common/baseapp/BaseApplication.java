package com.zzwxjc.common.baseapp;

import android.app.Application;
import android.content.Context;

import com.orhanobut.hawk.Hawk;

/**
 * Application base: keeps the application context and sets up Hawk storage.
 */
public abstract class BaseApplication extends Application {

    private static BaseApplication baseApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        baseApplication = this;
        Hawk.init(this).build();
    }

    public static Context getAppContext() {
        return baseApplication;
    }

    /** App id for crash reporting; no crash reporter is built in. */
    public abstract String setBugLyAppId();
}
