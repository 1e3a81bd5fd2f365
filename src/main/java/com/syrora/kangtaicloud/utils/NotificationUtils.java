/*
 * Wraps one NotificationCompat builder bound to a single channel and posts through the system
 * NotificationManager. Optional setters are chained first and change the shared builder; build or
 * sendNotification then adds title, text and small icon. Settings from earlier calls therefore
 * stay on the builder for later notifications from the same instance.
 */
package com.syrora.kangtaicloud.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/** Chained notification builder on the app's single channel. */
public class NotificationUtils extends ContextWrapper {

    private static final String CHANNEL_ID = "kangtai";

    private final NotificationManager manager;
    private final NotificationCompat.Builder builder;

    public NotificationUtils(Context base) {
        super(base);
        manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from Android O, and on older versions the builder's channel id is
        // ignored. Creating a channel whose id already exists does not replace it, so every new
        // instance can run this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "康泰云端",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        builder = new NotificationCompat.Builder(this, CHANNEL_ID);
    }

    public NotificationUtils setOngoing(boolean ongoing) {
        builder.setOngoing(ongoing);
        return this;
    }

    public NotificationUtils setTicker(String ticker) {
        builder.setTicker(ticker);
        return this;
    }

    public NotificationUtils setWhen(long when) {
        builder.setWhen(when);
        return this;
    }

    public NotificationUtils setContentIntent(PendingIntent intent) {
        builder.setContentIntent(intent);
        return this;
    }

    public NotificationUtils setAutoCancel(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
        return this;
    }

    public NotificationUtils setPriority(int priority) {
        builder.setPriority(priority);
        return this;
    }

    public Notification build(String title, String content, int icon) {
        return builder.setContentTitle(title).setContentText(content).setSmallIcon(icon).build();
    }

    /**
     * Posting again with the same id replaces the notification already shown under that id.
     */
    public void sendNotification(int id, String title, String content, int icon) {
        manager.notify(id, build(title, content, icon));
    }
}
