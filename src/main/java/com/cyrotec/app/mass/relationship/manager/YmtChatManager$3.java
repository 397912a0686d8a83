/*
 * Serves as the callback for the message acknowledgement request; it keeps the manager but does
 * nothing with the typed response, so the result of the acknowledgement is not acted on.
 */
package com.cyrotec.app.mass.relationship.manager;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.relationship.api.NativeChatApi;

    class YmtChatManager$3 extends APICallback<NativeChatApi.MessageAckResponse> {
        final YmtChatManager manager;

        YmtChatManager$3(YmtChatManager manager) {
            super();
            this.manager = manager;
        }

        @Override
        public void completedResponse(IAPIRequest request, NativeChatApi.MessageAckResponse response) {

        }
    }
