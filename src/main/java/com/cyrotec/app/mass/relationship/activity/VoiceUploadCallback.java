/*
 * Finishes a voice message after its audio upload. A good reply sets voice_url from the returned
 * filename, saves the message and resends it. A null, error or failed reply marks it status 3 and
 * redraws the list. showCallGuide runs only inside completedResponse.
 */
package com.cyrotec.app.mass.relationship.activity;

import com.google.gson.Gson;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.mass.apiEntity.YmtMessage;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.plugin.common.api.PublishVoiceUploadApi;

import org.apache.http.Header;

class VoiceUploadCallback extends APICallback<PublishVoiceUploadApi.PublishVoiceUploadResponse> {
    final NativeChatDetailActivity activity;
    final YmtMessage voiceMsg;

    VoiceUploadCallback(NativeChatDetailActivity nativeChatDetailActivity, YmtMessage ymtMessage) {
        this.activity = nativeChatDetailActivity;
        this.voiceMsg = ymtMessage;
    }

    @Override
    public void completedResponse(IAPIRequest request, PublishVoiceUploadApi.PublishVoiceUploadResponse response) {
        if (response == null || response.isStatusError()) {
            this.activity.showCallGuide();
            this.voiceMsg.setStatus(3);
            if (this.activity.messageAdapter != null) {
                this.activity.messageAdapter.notifyDataSetChanged();
                return;
            }
            return;
        }
        String voiceUrl = "http://audio.cdn.example/" + response.getData().filename;
        // getMetaObj is cast to VoiceMsgMeta, so a message with other meta throws
        // ClassCastException.
        YmtMessage.VoiceMsgMeta voiceMsgMeta = (YmtMessage.VoiceMsgMeta) this.voiceMsg.getMetaObj();
        voiceMsgMeta.voice_url = voiceUrl;
        this.voiceMsg.setMeta(new Gson().toJson(voiceMsgMeta));
        // The new meta is stored and the message saved before resendVoiceMessage runs.
        this.activity.messageOp.saveMessage(this.voiceMsg);
        this.activity.showCallGuide();
        this.activity.resendVoiceMessage(this.voiceMsg);
    }

    @Override
    public void failedResponse(int i, String str, Header[] headerArr) {
        // Keeps the base class's failure handling, then marks the message status 3 without showing
        // the call guide.
        super.failedResponse(i, str, headerArr);
        this.voiceMsg.setStatus(3);
        if (this.activity.messageAdapter != null) {
            this.activity.messageAdapter.notifyDataSetChanged();
        }
    }
}
