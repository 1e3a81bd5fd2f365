// Stand-in for the push service: the app's handler for arriving and tapped messages.
package com.thirtydays.pushservice.handler;

import android.content.Context;

import com.thirtydays.pushservice.entity.PushMessage;

public abstract class AbstractMessageHandler {

    public abstract void onReceiveMessage(Context context, PushMessage pushMessage);

    public abstract void onNotificationClicked(Context context, PushMessage pushMessage);
}
