// Stand-in for the host app's fetch callback: receivedResponse then completedResponse, both with every outcome.
package com.cyrotec.app.fetchers.api;

import com.cyrotec.app.fetchers.DataResponse;

public interface IAPICallback<T extends IAPIResponse> {
    void receivedResponse(IAPIRequest request, DataResponse<T> response);

    void completedResponse(IAPIRequest request, DataResponse<T> response);
}
