/*
 * Receives Firebase Cloud Messaging messages and turns each one that carries a notification
 * payload into a local notification on the app_update channel. The title and body come from that
 * payload, and the priority is read from the stored developer-notification preference.
 */
package com.norlavik.manhgasviewer.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.norlavik.manhgasviewer.R;
import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.common.SharedPreferncesManager;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class FirebaseNotificationTest extends FirebaseMessagingService {
    private SharedPreferncesManager sharedPreferncesManager;
    private Context appContext;

    /**
     * Runs when the system creates the service, so it takes preferences and context from the app
     * singleton, which must already be set.
     */
    public FirebaseNotificationTest() {
        sharedPreferncesManager = MangaReaderApp.getInstance().getSharedPreferncesManager();
        appContext = MangaReaderApp.getInstance().getmContext();
    }


    /**
     * Firebase calls this for notification messages only while the app is in the foreground; in
     * the background the system tray shows them without reaching this method.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Data-only messages carry no notification payload
        if (remoteMessage.getNotification() == null) {
            return;
        }
        String title = remoteMessage.getNotification().getTitle();
        String body = remoteMessage.getNotification().getBody();
        Map<String, String> mapParams = remoteMessage.getData();
        pushNotificationNewVersion(title, body);
    }

    public void pushNotificationNewVersion(String title, String message) {
        // On Android 8 and later the notification shows only if a channel with id app_update
        // exists.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "app_update");
        if (Build.VERSION.SDK_INT < 24) {
            builder.setSmallIcon(R.drawable.icon_notify);
        } else {
            builder.setSmallIcon(R.drawable.ic_new_notify);
        }
        builder.setContentText(message);
        builder.setContentTitle(title);
        builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS);
        builder.setVibrate(new long[]{});
        // The stored string is parsed to an int; a non-numeric value throws NumberFormatException
        // before anything is posted.
        builder.setPriority(Integer.parseInt(sharedPreferncesManager.getNotificationPriority(appContext.getString(R.string.key_notification_priority_developer))));
        builder.setVisibility(Notification.VISIBILITY_PUBLIC);
        builder.setAutoCancel(true);

        Notification notification = builder.build();

        NotificationManager nm;
        nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // The id is the body's hashCode. A message with an identical body replaces the earlier
        // notification, and a null body uses id 0.
        nm.notify(message != null ? message.hashCode() : 0, notification);
    }
}
