// Stand-in for the host app's picture upload request: the local picture goes to the server's upload, the reply names the stored picture.
package com.cyrotec.app.plugin.common.api;

import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.pluginConnector.YmtRequest;
import com.cyrotec.app.mass.pluginConnector.YmtResponse;
import com.cyrotec.app.server.AppServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class PublishPictureUploadApi {

    /** Sent through an api field (PluginApi), which calls upload(). */
    public static class PublishPictureUploadRequest extends YmtRequest<PublishPictureUploadResponse> {
        public String picFilePath;
        public String bucket;

        PublishPictureUploadResponse upload() throws JSONException {
            JSONObject reply = new JSONObject();
            File file = picFilePath == null ? null : new File(picFilePath);
            if (file == null || !file.isFile()) {
                reply.put("status", 1).put("msg", "no such file: " + picFilePath);
            } else {
                // the plug-in puts the image host before the picture's name
                String url = AppServer.upload(UserInfoManager.getInstance().getUid(), bucket, file);
                reply.put("status", 0).put("picture", url.substring(url.lastIndexOf('/') + 1));
            }
            PublishPictureUploadResponse response = new PublishPictureUploadResponse();
            response.populateUsingJSONObject(reply);
            return response;
        }
    }

    public static class PublishPictureUploadResponse extends YmtResponse {
        private String picture;

        /** The picture's name on the image host. */
        public String getPicture() {
            return picture;
        }
    }
}
