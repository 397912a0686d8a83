// Stand-in for the host app's request entry point on plug-in pages (their api field): the host API, with file uploads handed to the server's upload.
package com.cyrotec.app.plugin.common.api;

import android.util.Log;

import com.cyrotec.app.fetchers.api.API;
import com.cyrotec.app.fetchers.api.HttpError;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.fetchers.api.INetworkCallback;

/**
 * Picture and voice upload requests carry a local file instead of a JSON body; they go to AppServer.upload.
 * Every other request goes through API.execute.
 */
public class PluginApi extends API {

    @Override
    public <T extends IAPIResponse> void fetch(final IAPIRequest request, final INetworkCallback<T> callback) {
        if (!isUpload(request)) {
            super.fetch(request, callback);
            return;
        }
        background(() -> upload(request),
                response -> callback.onSuccess((T) response),
                e -> callback.onFail(new HttpError(e)));
    }

    @Override
    public IAPIResponse fetchSynchronized(IAPIRequest request) {
        if (!isUpload(request)) {
            return super.fetchSynchronized(request);
        }
        try {
            return upload(request);
        } catch (Exception e) {
            Log.w("PluginApi", "upload failed", e);
            return null;
        }
    }

    private static boolean isUpload(IAPIRequest request) {
        return request instanceof PublishPictureUploadApi.PublishPictureUploadRequest
                || request instanceof PublishVoiceUploadApi.publishVoiceUploadRequest;
    }

    private static IAPIResponse upload(IAPIRequest request) throws Exception {
        if (request instanceof PublishPictureUploadApi.PublishPictureUploadRequest) {
            return ((PublishPictureUploadApi.PublishPictureUploadRequest) request).upload();
        }
        return ((PublishVoiceUploadApi.publishVoiceUploadRequest) request).upload();
    }
}
