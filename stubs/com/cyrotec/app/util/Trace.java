// Stand-in for the host app's failure trace reporter (to android.util.Log).
package com.cyrotec.app.util;

import android.util.Log;

public class Trace {
    private static final String TAG = "Trace";

    public static void logFailure(String what) {
        Log.w(TAG, what);
    }

    public static void logFailure(String what, String detail) {
        Log.w(TAG, what + ": " + detail);
    }
}
