/*
 * Receives the picture upload reply and hands three things to sendUploadedMedia: the message and
 * local image path kept from construction, and the decoded upload response.
 */
package com.cyrotec.app.mass.relationship.activity;

import com.cyrotec.app.fetchers.DataResponse;
import com.cyrotec.app.fetchers.api.IAPICallback;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.mass.apiEntity.YmtMessage;
import com.cyrotec.app.plugin.common.api.PublishPictureUploadApi;

class PictureUploadCallback implements IAPICallback {
    final NativeChatDetailActivity activity;
    final String tempImagePath;
    final YmtMessage tempImageMsg;

    PictureUploadCallback(NativeChatDetailActivity nativeChatDetailActivity, YmtMessage ymtMessage, String str) {
        this.activity = nativeChatDetailActivity;
        this.tempImageMsg = ymtMessage;
        this.tempImagePath = str;
    }

    /**
     * Intermediate responses are ignored; only the completed one acts.
     */
    @Override // com.cyrotec.app.fetchers.api.IAPICallback
    public void receivedResponse(IAPIRequest request, DataResponse res) {
    }

    @Override // com.cyrotec.app.fetchers.api.IAPICallback
    public void completedResponse(IAPIRequest request, DataResponse res) {
        // responseData is cast to PublishPictureUploadResponse, so any other type throws
        // ClassCastException, and a null res throws before the call.
        this.activity.sendUploadedMedia(this.tempImageMsg, this.tempImagePath, (PublishPictureUploadApi.PublishPictureUploadResponse) res.responseData);
    }
}
