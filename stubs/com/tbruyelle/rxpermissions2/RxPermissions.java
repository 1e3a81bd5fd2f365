// Stand-in for the RxPermissions library: asks for what is missing and answers with the permission state the system already holds.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class RxPermissions {

    private final Context context;

    public RxPermissions(Context context) {
        this.context = context;
    }

    /**
     * Asks the system for the permissions not granted yet (when the context is an activity), and
     * emits true once when every given permission is already granted, false otherwise.
     */
    public Observable<Boolean> request(String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty() && context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, missing.toArray(new String[0]), 0);
        }
        return Observable.just(missing.isEmpty());
    }
}
