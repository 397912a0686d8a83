// Stand-in for the host app's request base: T is the response type; with no body of its own its fields are sent (see API.execute).
package com.cyrotec.app.mass.pluginConnector;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class YmtRequest<T extends IAPIResponse> implements IAPIRequest {
    @Override
    public JSONObject toJSONObject() throws JSONException {
        return null;
    }

    @Override
    public byte[] getPostBlob() {
        return null;
    }
}
