// Stand-in for the BLE band SDK (simulated band): the SDK's background service (the simulation needs no work there).
package com.dalvanex.blesdk.encapsulation.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class SNBLEService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
