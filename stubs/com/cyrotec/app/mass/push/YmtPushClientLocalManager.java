// Stand-in for the host app's local push client: clears the app's notifications when a chat opens.
package com.cyrotec.app.mass.push;

import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

import com.cyrotec.app.mass.YMTApp;

public class YmtPushClientLocalManager {

    private static final YmtPushClientLocalManager instance = new YmtPushClientLocalManager();

    public static YmtPushClientLocalManager getInstance() {
        return instance;
    }

    public void cancelNotifications() {
        ((NotificationManager) YMTApp.getContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    /** This host keeps no launcher badge; the notifications cancelled above are all there is. */
    public void clearBadge() {
        Log.d("YmtPushClientLocalManager", "no launcher badge to clear");
    }
}
