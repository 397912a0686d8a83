// Stand-in for the host app's chat requests: the pull of all new messages and tips for the signed-in account.
package com.cyrotec.app.mass.api;

import com.cyrotec.app.fetchers.api.Post;
import com.cyrotec.app.mass.apiEntity.ChatCommonTips;
import com.cyrotec.app.mass.apiEntity.YmtConversionWithNewMsg;
import com.cyrotec.app.mass.pluginConnector.YmtRequest;
import com.cyrotec.app.mass.pluginConnector.YmtResponse;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class NativeChatApi {

    /** channel: where the pull comes from ("open" when a page opens). */
    @Post(a = "pub/v10/appim/new_all")
    public static class NewMessageAllRequest extends YmtRequest<NewMessageAllResponse> {
        private String channel;

        public NewMessageAllRequest(String channel) {
            this.channel = channel;
        }

        @Override
        public JSONObject toJSONObject() throws JSONException {
            return new JSONObject(new Gson().toJson(this));
        }
    }

    public static class NewMessageAllResponse extends YmtResponse {
        private ArrayList<YmtConversionWithNewMsg> result;
        // -1 when the reply carries no sequence
        private long msg_sequence = -1;
        private ArrayList<ChatCommonTips> tips;

        public ArrayList<YmtConversionWithNewMsg> getResult() {
            return result;
        }

        public long getMsg_sequence() {
            return msg_sequence;
        }

        public ArrayList<ChatCommonTips> getTips() {
            return tips;
        }
    }
}
