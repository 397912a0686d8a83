/*
 * API callback for the online-status check. On a successful response it looks for the peer's uid
 * in the returned result. It stores status 1 if the uid is there and 0 if not on the cached
 * conversation for the activity's dialogId, and shows or hides onlineStatusLayout to match. An
 * error response leaves both the conversation and the layout unchanged.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.view.View;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.relationship.api.UserCenterApi;
import com.cyrotec.app.mass.relationship.manager.YmtChatManager;

class NativeChatDetailActivity$26 extends APICallback {
    final NativeChatDetailActivity activity;

    NativeChatDetailActivity$26(NativeChatDetailActivity nativeChatDetailActivity) {
        this.activity = nativeChatDetailActivity;
    }


    public void completedResponse(IAPIRequest iAPIRequest, IAPIResponse iAPIResponse) {
        if (!iAPIResponse.isStatusError()) {
            if (((UserCenterApi.CheckUserOnlineResponse) iAPIResponse).result.contains(this.activity.peerUid)) {
                // The lookup can return null when no conversation is cached for this dialog; the
                // status is then not stored, but the layout is still updated.
                if (YmtChatManager.getInstance().getConversation(this.activity.dialogId) != null) {
                    YmtChatManager.getInstance().getConversation(this.activity.dialogId).setOnline_status(1);
                }
                this.activity.onlineStatusLayout.setVisibility(View.VISIBLE);
            } else {
                if (YmtChatManager.getInstance().getConversation(this.activity.dialogId) != null) {
                    YmtChatManager.getInstance().getConversation(this.activity.dialogId).setOnline_status(0);
                }
                this.activity.onlineStatusLayout.setVisibility(View.GONE);
            }
        }
    }
}
