// Stand-in for the host app's message center requests: the read acknowledgement of one system message.
package com.cyrotec.app.mass.api;

import com.cyrotec.app.fetchers.api.Post;
import com.cyrotec.app.mass.pluginConnector.YmtRequest;
import com.cyrotec.app.mass.pluginConnector.YmtResponse;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class ChattingApi {

    @Post(a = "pub/v10/message/read_ack")
    public static class SystemMessageReadAckRequest extends YmtRequest<SystemMessageReadAckResponse> {
        private String message_id;
        private int action;

        public void setMessageId(String messageId) {
            this.message_id = messageId;
        }

        public void setAction(int action) {
            this.action = action;
        }

        @Override
        public JSONObject toJSONObject() throws JSONException {
            return new JSONObject(new Gson().toJson(this));
        }
    }

    public static class SystemMessageReadAckResponse extends YmtResponse {
    }
}
