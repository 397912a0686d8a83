// Stand-in for the host app's plug-in fetch entry points: each goes through fetchers.api.API.execute and calls back on the main thread.
package com.cyrotec.app.mass.pluginConnector;

import android.app.Activity;
import android.util.Log;

import com.cyrotec.app.fetchers.api.IAPICallback;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;

public class API {
    private static final com.cyrotec.app.fetchers.api.API fetcher = new com.cyrotec.app.fetchers.api.API();

    public static void fetch(IAPIRequest request, APICallback callback) {
        com.cyrotec.app.fetchers.api.API.fetch(request, callback, null);
    }

    public static void fetch(IAPIRequest request, APICallback callback, Object tag) {
        com.cyrotec.app.fetchers.api.API.fetch(request, callback, tag);
    }

    public static void fetch(IAPIRequest request, com.cyrotec.app.fetchers.api.APICallback callback, Object tag) {
        fetcher.fetch(request, callback, tag);
    }

    public static void fetch(IAPIRequest request, IAPICallback callback, Object tag) {
        fetcher.fetch(request, callback, tag);
    }

    /** Hands the server's reply JSON as it is; the caller reads its status. */
    public static void fetch(final IAPIRequest request, final JsonResponseHandler handler, Object tag) {
        com.cyrotec.app.fetchers.api.API.background(
                () -> com.cyrotec.app.fetchers.api.API.send(request),
                handler::onResponse,
                e -> handler.onFailure(-1, e.toString()));
    }

    /** The response, or null when the request failed; runs on the calling thread. */
    public static IAPIResponse fetchSync(IAPIRequest request, Activity activity) {
        try {
            return com.cyrotec.app.fetchers.api.API.execute(request);
        } catch (Exception e) {
            Log.w("API", "request failed", e);
            return null;
        }
    }
}
