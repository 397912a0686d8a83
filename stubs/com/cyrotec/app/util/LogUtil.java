// Stand-in for the host app's debug log helper (to android.util.Log).
package com.cyrotec.app.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "LogUtil";

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
