// Stand-in for the host app's raw fetch callback: the server's reply JSON, or a failure code and message.
package com.cyrotec.app.mass.pluginConnector;

import android.util.Log;

import org.json.JSONObject;

public abstract class JsonResponseHandler {
    public abstract void onResponse(JSONObject response);

    public void onFailure(int errorCode, String errorMessage) {
        Log.w("JsonResponseHandler", "request failed: " + errorCode + " " + errorMessage);
    }
}
