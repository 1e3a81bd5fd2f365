/*
 * Handles push callbacks: a received message is ignored, and a tapped notification opens
 * MainActivity with an extra that asks it to open the message list.
 */
package com.syrora.kangtaicloud.app;

import android.content.Context;
import android.content.Intent;

import com.thirtydays.pushservice.entity.PushMessage;
import com.thirtydays.pushservice.handler.AbstractMessageHandler;
import com.syrora.kangtaicloud.ui.main.MainActivity;

import java.util.Map;

public class PushMessageHandler extends AbstractMessageHandler {
    @Override // com.thirtydays.pushservice.handler.AbstractMessageHandler
    public void onReceiveMessage(Context context, PushMessage pushMessage) {
    }

    @Override // com.thirtydays.pushservice.handler.AbstractMessageHandler
    public void onNotificationClicked(Context context, PushMessage pushMessage) {
        Map<String, String> extras = pushMessage.getExtras();
        if (extras != null) {
            extras.get("type");
        }
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK is needed because the callback's context may not be an Activity; CLEAR_TOP
        // removes activities above an existing MainActivity, so that activity comes to the front.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("OPEN_MESSAGE_LIST_KEY", "to");
        context.startActivity(intent);
    }
}
