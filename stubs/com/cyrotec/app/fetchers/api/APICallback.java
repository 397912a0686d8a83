// Stand-in for the host app's one-method fetch callback: the response, or null when the request failed.
package com.cyrotec.app.fetchers.api;

public interface APICallback {
    void handleResponse(BaseYmtResponse response);
}
