// Stand-in for the XDroidMvp library: logging.
package cn.droidlover.xdroidmvp.log;

import android.util.Log;

public class XLog {

    public static final String TAG = "XDroid";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
