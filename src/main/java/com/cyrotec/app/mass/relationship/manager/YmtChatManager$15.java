/*
 * Callback for the online-status check. On a non-error response it walks every conversation held
 * by the manager, sets online status 1 when the conversation's peer uid appears in the result and
 * 0 otherwise, and then signals completion to the optional callback. On an error response no
 * status changes and the callback is not called.
 */
package com.cyrotec.app.mass.relationship.manager;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.mass.apiEntity.YmtConversation;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.relationship.api.UserCenterApi;

import java.util.Iterator;

class YmtChatManager$15 extends APICallback<UserCenterApi.CheckUserOnlineResponse> {
    final YmtChatManager manager;
    final YmtChatManager.FetchNewMessageCallBack callback;

    YmtChatManager$15(YmtChatManager manager, YmtChatManager.FetchNewMessageCallBack fetchNewMessageCallBack) {
        this.manager = manager;
        this.callback = fetchNewMessageCallBack;
    }

    @Override
    public void completedResponse(IAPIRequest iAPIRequest, UserCenterApi.CheckUserOnlineResponse checkUserOnlineResponse) {
        if (!checkUserOnlineResponse.isStatusError()) {
            Iterator it = this.manager.conversations.iterator();
            while (it.hasNext()) {
                YmtConversation ymtConversation = (YmtConversation) it.next();
                // Example: if the result holds peer uids 12 and 40, a conversation with peer 40
                // becomes 1 and one with peer 7 becomes 0, so stale online flags are cleared as
                // well as set.
                if (checkUserOnlineResponse.result.contains(ymtConversation.getPeer_uid())) {
                    ymtConversation.setOnline_status(1);
                } else {
                    ymtConversation.setOnline_status(0);
                }
            }
            if (this.callback != null) {
                this.callback.onComplete();
            }
        }
    }
}
