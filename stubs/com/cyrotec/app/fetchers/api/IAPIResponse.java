// Stand-in for the host app's response interface: filled from the server's reply JSON.
package com.cyrotec.app.fetchers.api;

import org.json.JSONException;
import org.json.JSONObject;

public interface IAPIResponse extends BaseYmtResponse {
    IAPIObject commonResponseData();

    void populateUsingJSONObject(JSONObject jsonObject) throws JSONException;
}
