// Stand-in for the host app's voice upload request: the local recording goes to the server's upload, the reply gives its URL.
package com.cyrotec.app.plugin.common.api;

import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.pluginConnector.YmtRequest;
import com.cyrotec.app.mass.pluginConnector.YmtResponse;
import com.cyrotec.app.server.AppServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class PublishVoiceUploadApi {

    /** Sent through an api field (PluginApi), which calls upload(). */
    public static class publishVoiceUploadRequest extends YmtRequest<PublishVoiceUploadResponse> {
        private static final String BUCKET = "voice";

        public String voiceFilePath;

        public publishVoiceUploadRequest(String voiceFilePath) {
            this.voiceFilePath = voiceFilePath;
        }

        PublishVoiceUploadResponse upload() throws JSONException {
            JSONObject reply = new JSONObject();
            File file = voiceFilePath == null ? null : new File(voiceFilePath);
            if (file == null || !file.isFile()) {
                reply.put("status", 1).put("msg", "no such file: " + voiceFilePath);
            } else {
                String url = AppServer.upload(UserInfoManager.getInstance().getUid(), BUCKET, file);
                reply.put("status", 0)
                        .put("voice_url", url)
                        .put("data", new JSONObject().put("filename", url.substring(url.lastIndexOf('/') + 1)));
            }
            PublishVoiceUploadResponse response = new PublishVoiceUploadResponse();
            response.populateUsingJSONObject(reply);
            return response;
        }
    }

    public static class PublishVoiceUploadResponse extends YmtResponse {
        public String voice_url;
        private VoiceFile data;

        public VoiceFile getData() {
            return data;
        }

        public static class VoiceFile {
            public String filename;
        }
    }
}
