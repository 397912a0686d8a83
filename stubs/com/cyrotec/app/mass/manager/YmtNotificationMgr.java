// Stand-in for the host app's notification manager: shows and cancels the app's status bar notifications.
package com.cyrotec.app.mass.manager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.cyrotec.app.mass.YMTApp;

public class YmtNotificationMgr {

    private static final String CHANNEL = "chat";
    private static final YmtNotificationMgr instance = new YmtNotificationMgr();

    public static YmtNotificationMgr getInstance() {
        return instance;
    }

    private static NotificationManager manager() {
        return (NotificationManager) YMTApp.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Shows (or replaces) notification id; a tap starts intent. */
    public void showNotification(int id, String content, String title, Intent intent) {
        Context context = YMTApp.getContext();
        NotificationManager manager = manager();
        manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Chat", NotificationManager.IMPORTANCE_DEFAULT));
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(context, CHANNEL)
                .setSmallIcon(android.R.drawable.sym_action_chat)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        manager.notify(id, notification);
    }

    public void cancelNotification(int id) {
        manager().cancel(id);
    }
}
