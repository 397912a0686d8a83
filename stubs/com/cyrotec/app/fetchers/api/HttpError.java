// Stand-in for the host app's fetch failure handed to INetworkCallback.onFail.
package com.cyrotec.app.fetchers.api;

public class HttpError extends Exception {
    public HttpError(Throwable cause) {
        super(cause);
    }
}
