// Stand-in for the push service: registers with a token made at init and hands delivered messages to the app's handler.
package com.thirtydays.pushservice;

import android.content.Context;
import android.util.Log;

import com.thirtydays.pushservice.entity.PushMessage;
import com.thirtydays.pushservice.handler.AbstractMessageHandler;

import java.util.UUID;

public class PushManager {
    /** The only channel: messages reach this process directly. */
    public static final int PUSH_TYPE_LOCAL = 0;

    private static PushManager instance;

    private final String pushToken;
    private boolean debug;
    private AbstractMessageHandler messageHandler;

    private PushManager(String pushToken) {
        this.pushToken = pushToken;
    }

    public static void init(Context context, PushTokenListener listener) {
        instance = new PushManager(UUID.randomUUID().toString().replace("-", ""));
        listener.onPushTokenChanged(PUSH_TYPE_LOCAL, instance.pushToken);
    }

    public static PushManager getInstance() {
        return instance;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setMessageHandler(AbstractMessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    public String getPushToken() {
        return pushToken;
    }

    public String getPushTypeDesc() {
        return "LOCAL";
    }

    /** The platform delivers a message. */
    public void onMessageReceived(Context context, PushMessage message) {
        if (debug) {
            Log.d("PushManager", "message " + message.getExtras());
        }
        if (messageHandler != null) {
            messageHandler.onReceiveMessage(context, message);
        }
    }

    /** The user taps the notification of a message. */
    public void onNotificationClicked(Context context, PushMessage message) {
        if (messageHandler != null) {
            messageHandler.onNotificationClicked(context, message);
        }
    }

    public interface PushTokenListener {
        void onPushTokenChanged(int type, String token);
    }
}
