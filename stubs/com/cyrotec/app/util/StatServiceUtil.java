// Stand-in for the host app's statistics service: each event is logged (android.util.Log) instead of sent.
package com.cyrotec.app.util;

import android.util.Log;

public class StatServiceUtil {
    private static final String TAG = "StatService";

    public static void trackEvent(String event) {
        Log.i(TAG, event);
    }

    public static void trackEvent(String event, String key, String value) {
        Log.i(TAG, event + " " + key + "=" + value);
    }

    public static void trackEvent(String event, String key, String value, String target, String extra) {
        Log.i(TAG, event + " " + key + "=" + value + " " + target + " " + extra);
    }
}
