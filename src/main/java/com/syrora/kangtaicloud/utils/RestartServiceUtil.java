/*
 * Checks whether SNBLEService is running in this app's own process and starts it if it is not,
 * using startForegroundService on Android 8.0 and later and startService before that.
 */
package com.syrora.kangtaicloud.utils;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;

import com.dalvanex.blesdk.encapsulation.service.SNBLEService;

import java.util.List;

public class RestartServiceUtil {

    /**
     * 判断指定服务是否在当前进程中运行
     */
    public static boolean isServiceRunning(Context context, Class<? extends Service> serviceClass) {
        // Stays false unless a match is found, and also when any exception is thrown or the
        // ActivityManager or the service list is null.
        boolean isServiceRunning = false;
        try {
            ComponentName componentName = new ComponentName(context, serviceClass);
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (manager != null) {
                // Integer.MAX_VALUE asks for every running service rather than a capped number.
                List<ActivityManager.RunningServiceInfo> runningServices = manager.getRunningServices(Integer.MAX_VALUE);
                if (runningServices != null) {
                    for (ActivityManager.RunningServiceInfo service : runningServices) {
                        // Both the component and the process id must match, so the same service
                        // running in another process does not count.
                        if (service.service.equals(componentName) && service.pid == Process.myPid()) {
                            isServiceRunning = true;
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        return isServiceRunning;
    }

    public static void restartServiceIfNeed(Context context){
        // Nothing happens when the service is found running in this process.
        boolean running = isServiceRunning(context, SNBLEService.class);
        if (!running) { //蓝牙服务未运行时启动

            Intent intent = new Intent(context, SNBLEService.class);
            // From API 26, background apps may not call startService, so startForegroundService is
            // used, and Android then expects the started service to call startForeground shortly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }

        }
    }
}
