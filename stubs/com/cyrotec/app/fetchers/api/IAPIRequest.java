// Stand-in for the host app's request interface: the body is toJSONObject(), else getPostBlob() (see API.execute).
package com.cyrotec.app.fetchers.api;

import org.json.JSONException;
import org.json.JSONObject;

public interface IAPIRequest {
    JSONObject toJSONObject() throws JSONException;

    byte[] getPostBlob();
}
