/*
 * Handles the response to a message fetch for one conversation. A null response, null data or an
 * error status reports failure to the optional callback and stops. Otherwise every returned
 * message gets the conversation's local id, peer uid and peer type, and messages flagged as the
 * user's own get status 1. The list then goes to the manager's mergeMessages, and merge completion
 * is relayed back through the callback.
 */
package com.cyrotec.app.mass.relationship.manager;

import com.cyrotec.app.fetchers.DataResponse;
import com.cyrotec.app.fetchers.api.IAPICallback;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.mass.apiEntity.YmtMessage;
import com.cyrotec.app.mass.relationship.api.NativeChatApi;

import java.util.ArrayList;

class YmtChatManager$13 implements IAPICallback {
    final YmtChatManager manager;
    final YmtChatManager.FetchNewMessageCallBack callback;
    final int nativeId;
    final int peerType;
    final int peerUid;

    YmtChatManager$13(YmtChatManager manager, int nativeId, int peerUid, int peerType, YmtChatManager.FetchNewMessageCallBack fetchNewMessageCallBack) {
        this.manager = manager;
        this.nativeId = nativeId;
        this.peerUid = peerUid;
        this.peerType = peerType;
        this.callback = fetchNewMessageCallBack;
    }

    public void completedResponse(IAPIRequest iAPIRequest, DataResponse dataResponse) {
        if (dataResponse == null || dataResponse.responseData == null) {
            if (this.callback != null) {
                this.callback.onFailure();
            }
            return;
        }
        NativeChatApi.InitMsgResponse initMsgResponse = (NativeChatApi.InitMsgResponse) dataResponse.responseData;
        if (initMsgResponse.isStatusError()) {
            if (this.callback != null) {
                this.callback.onFailure();
            }
            return;
        }
        ArrayList<YmtMessage> result = initMsgResponse.getResult();
        for (YmtMessage ymtMessage : result) {
            // Only messages flagged as the user's own are set to status 1; all other messages keep
            // the status they arrived with.
            if (ymtMessage.isIs_mine()) {
                ymtMessage.setStatus(1);
            }
            // The ids captured at construction overwrite whatever the messages carried, so every
            // message in the batch is filed under this one conversation.
            ymtMessage.setNative_id(this.nativeId);
            ymtMessage.setPeer_uid(this.peerUid);
            ymtMessage.setPeer_type(this.peerType);
        }
        // The completion wrapper holds a reference to this object, which lets it reach the
        // caller's callback after merging.
        this.manager.mergeMessages(result, new YmtChatManager$13$1(this), true, false);
    }

    @Override
    public void receivedResponse(IAPIRequest iAPIRequest, DataResponse dataResponse) {

    }
}
