// Stand-in for the host app's payment request bases: a request whose body is {"payload": {...its parameters}}.
package com.cyrotec.app.mass.api;

import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.pluginConnector.YmtRequest;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentApi {

    public static class BaseParam {
        public String a;

        public BaseParam() {
        }
    }

    public static class BasePayRequest<T extends IAPIResponse> extends YmtRequest<T> {
        protected BaseParam payload;

        public BasePayRequest() {
        }

        @Override
        public JSONObject toJSONObject() throws JSONException {
            return new JSONObject(new Gson().toJson(this));
        }
    }
}
