/*
 * Callback for the quick-message list request. On a non-error response it casts the response to
 * the quick-message list type and saves its res field in the relationship preferences. Error
 * responses are dropped, with nothing saved and nothing reported.
 */
package com.cyrotec.app.mass.relationship.manager;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.relationship.RelationshipPrefrences;
import com.cyrotec.app.mass.relationship.api.NativeChatApi;

class YmtChatManager$12 extends APICallback {
    final YmtChatManager manager;

    YmtChatManager$12(YmtChatManager manager) {
        super();
        this.manager = manager;
    }

    public void completedResponse(IAPIRequest iAPIRequest, IAPIResponse iAPIResponse) {
        if (!iAPIResponse.isStatusError()) {
            NativeChatApi.QuickMessageListResponse quickMessageListResponse = (NativeChatApi.QuickMessageListResponse) iAPIResponse;
            RelationshipPrefrences.getInstance().saveQuickMessages(quickMessageListResponse.res);
        }
    }
}
