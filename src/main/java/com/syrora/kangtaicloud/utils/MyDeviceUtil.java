/*
 * Carries out phone actions: ending the current call, muting or unmuting the ringer, and sending
 * play-pause, next and previous media keys to the app that handles media buttons. Each method
 * fetches its system service and does nothing if it is missing; SecurityException is caught and
 * logged in the call and volume paths only.
 */
package com.syrora.kangtaicloud.utils;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.telecom.TelecomManager;
import android.util.Log;
import android.view.KeyEvent;

/** Phone actions the band asks for: hang up, ringer mute, media keys. */
public class MyDeviceUtil {

    private static final String TAG = "MyDeviceUtil";

    public static void endCall(Context context) {
        // TelecomManager.endCall needs API 28, so on older systems the call is left alone.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        TelecomManager tm = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        // Without call-control permission endCall throws SecurityException, which is logged and
        // the call goes on.
        try {
            if (tm != null) {
                tm.endCall();
            }
        } catch (SecurityException e) {
            Log.e(TAG, "endCall: " + e.getMessage());
        }
    }

    /** mute true silences the ringer (band's "mute call"), false restores it when the call ends. */
    public static void modifyingVolume(Context context, boolean mute) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        try {
            if (am != null) {
                // Only the ring stream is adjusted, with flags 0, so no volume panel is shown.
                am.adjustStreamVolume(AudioManager.STREAM_RING,
                        mute ? AudioManager.ADJUST_MUTE : AudioManager.ADJUST_UNMUTE, 0);
            }
        } catch (SecurityException e) {
            Log.e(TAG, "modifyingVolume: " + e.getMessage());
        }
    }

    public static void playPause(Context context) {
        sendMediaKey(context, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
    }

    public static void next(Context context) {
        sendMediaKey(context, KeyEvent.KEYCODE_MEDIA_NEXT);
    }

    public static void previous(Context context) {
        sendMediaKey(context, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
    }

    private static void sendMediaKey(Context context, int keyCode) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            // A down event followed by an up event, so receivers see one complete key press.
            am.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
            am.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        }
    }
}
