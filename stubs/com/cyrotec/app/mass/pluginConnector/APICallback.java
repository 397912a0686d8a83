// Stand-in for the host app's plug-in fetch callback: completedResponse gets every answer (status errors too), failedResponse a failed request.
package com.cyrotec.app.mass.pluginConnector;

import android.util.Log;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;

import org.apache.http.Header;

public abstract class APICallback<T extends IAPIResponse> {
    public abstract void completedResponse(IAPIRequest request, T response);

    public void failedResponse(int code, String message, Header[] headers) {
        Log.w("APICallback", "request failed: " + code + " " + message);
    }
}
