/*
 * Handles the response of the request for all new messages: it checks the body, passes any
 * returned conversations to the manager, and then either finishes here or hands the rest to tip
 * syncing. The force flag and the callback come from the caller and go unchanged to
 * processConversationsWithNewMsg and syncCommonTips.
 */
package com.cyrotec.app.mass.relationship.manager;

import com.cyrotec.app.fetchers.DataResponse;
import com.cyrotec.app.fetchers.api.IAPICallback;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.mass.api.NativeChatApi;

class YmtChatManager$2 implements IAPICallback {
    final YmtChatManager manager;
    final boolean force;
    final YmtChatManager.FetchNewMessageCallBack callback;

    YmtChatManager$2(YmtChatManager manager, boolean force, YmtChatManager.FetchNewMessageCallBack callback) {
        this.manager = manager;
        this.force = force;
        this.callback = callback;
    }

    public void completedResponse(IAPIRequest request, DataResponse response) {
        // A missing body or an error status ends with onFailure, and listeners are still notified.
        if (response == null || response.responseData == null) {
            if (callback != null) {
                callback.onFailure();
            }
            manager.notifyNewMessageCallbacks();
            return;
        }

        NativeChatApi.NewMessageAllResponse messageResponse = (NativeChatApi.NewMessageAllResponse) response.responseData;
        if (messageResponse.isStatusError()) {
            if (callback != null) {
                callback.onFailure();
            }
            manager.notifyNewMessageCallbacks();
            return;
        }

        // A null result skips conversation processing, but the tips below are still handled.
        if (messageResponse.getResult() != null) {
            manager.processConversationsWithNewMsg(force, messageResponse.getResult(), callback);
        }

        // With no tips, listeners are notified only when at least one conversation came back; for
        // example, an empty result list ends with onComplete alone.
        if (messageResponse.getTips() == null || messageResponse.getTips().size() == 0) {
            if (messageResponse.getResult() != null && messageResponse.getResult().size() > 0) {
                manager.notifyNewMessageCallbacks();
            }
            if (callback != null) {
                callback.onComplete();
            }
        } else {
            // When tips are present, onComplete is not called here and listeners are not notified;
            // the callback goes to syncCommonTips instead.
            manager.syncCommonTips(messageResponse.getTips(), callback);
        }

    }

    public void receivedResponse(IAPIRequest request, DataResponse response) {

    }
}
