/*
 * Callback for the can-send check that is made before opening the order step. Both outcomes
 * dismiss the progress dialog. goChatOrderStep1ForResult, with the peer uid as a string and the
 * value 8, runs on a successful response and also on a failed request. Only a completed response
 * with an error status stops it.
 */
package com.cyrotec.app.mass.relationship.activity;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.relationship.api.NativeChatApi;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;

import org.apache.http.Header;

class NativeChatDetailActivity$33 extends APICallback<NativeChatApi.MsgCanSendResponse> {
    final NativeChatDetailActivity activity;

    NativeChatDetailActivity$33(NativeChatDetailActivity nativeChatDetailActivity) {
        this.activity = nativeChatDetailActivity;
    }

    @Override
    public void completedResponse(IAPIRequest iAPIRequest, NativeChatApi.MsgCanSendResponse msgCanSendResponse) {
        this.activity.dismissProgressDialog();
        if (!msgCanSendResponse.isStatusError()) {
            // Concatenating with an empty string turns peerUid into a string.
            PluginWorkHelper.goChatOrderStep1ForResult("" + this.activity.peerUid, 8);
        }


    }

    @Override
    public void failedResponse(int i, String str, Header[] headerArr) {
        super.failedResponse(i, str, headerArr);
        this.activity.dismissProgressDialog();
        // After the base class handles the failure, the order step still opens.
        PluginWorkHelper.goChatOrderStep1ForResult("" + this.activity.peerUid, 8);
    }
}
