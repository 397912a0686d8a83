// Stand-in for the host app's fetch result handed to IAPICallback: whether the request went through, and its response.
package com.cyrotec.app.fetchers;

import com.cyrotec.app.fetchers.api.IAPIResponse;

public class DataResponse<T extends IAPIResponse> {
    /** True when the server answered; a status error still counts as answered (see responseData). */
    public boolean success;
    /** The filled response, or null when the request failed. */
    public T responseData;

    public DataResponse(boolean success, T responseData) {
        this.success = success;
        this.responseData = responseData;
    }
}
