// Stand-in for the host app's chat message tracer: logs when a message notice arrives and when the pull it starts completes.
package com.cyrotec.app.mass.manager;

import android.util.Log;

public class ChatMsgTracer {

    private static final String TAG = "ChatMsgTracer";

    public static void onNotifyReceived() {
        Log.d(TAG, "message notice received");
    }

    public static void onFetchCompleted() {
        Log.d(TAG, "message pull completed");
    }
}
