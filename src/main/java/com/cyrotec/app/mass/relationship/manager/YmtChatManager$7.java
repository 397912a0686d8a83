/*
 * Handles the response to deleting a dialog. On success it removes the conversation from the
 * manager's in-memory map and list, drops any pending messages and their ids, and then deletes the
 * stored messages, the conversation and the friend record. conversationId is the key for every one
 * of these stores. The callback gets onComplete only after all of these removals; a missing body
 * or an error status reports onFailure and leaves all state as it was.
 */
package com.cyrotec.app.mass.relationship.manager;

import com.cyrotec.app.fetchers.DataResponse;
import com.cyrotec.app.fetchers.api.IAPICallback;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.mass.apiEntity.YmtMessage;
import com.cyrotec.app.mass.database.dao.interfaces.IConversionOp;
import com.cyrotec.app.mass.database.dao.interfaces.IFriendDao;
import com.cyrotec.app.mass.database.dao.interfaces.IMessageOp;
import com.cyrotec.app.mass.pluginConnector.ImplFactory;
import com.cyrotec.app.mass.relationship.api.NativeChatApi;

import java.util.ArrayList;

    class YmtChatManager$7 implements IAPICallback {
        final YmtChatManager manager;
        final int conversationId;
        final YmtChatManager.FetchNewMessageCallBack callback;

        YmtChatManager$7(YmtChatManager manager, int conversationId, YmtChatManager.FetchNewMessageCallBack callback) {
            this.manager = manager;
            this.conversationId = conversationId;
            this.callback = callback;
        }

        public void completedResponse(IAPIRequest request, DataResponse response) {
            if (response == null || response.responseData == null) {
                if (callback != null) {
                    callback.onFailure();
                }
                return;
            }

            NativeChatApi.DelDialogResponse delDialogResponse = (NativeChatApi.DelDialogResponse) response.responseData;
            if (!delDialogResponse.isStatusError()) {
                if (manager.conversationsByDialog.containsKey(conversationId)) {
                    manager.conversationsByDialog.remove(conversationId);
                }

                // The list is searched by native id and only the first match is removed; break
                // ends the loop, because the indexes shift after a removal.
                for (int i = 0; i < manager.conversations.size(); i++) {
                    if (manager.conversations.get(i).getNative_id() == conversationId) {
                        // Only the removal itself is done under conversationLock.
                        synchronized (manager.conversationLock) {
                            manager.conversations.remove(i);
                        }
                        break;
                    }
                }

                // The id of each pending message is removed from messageIds before the dialog's
                // entry is dropped, so those ids are no longer tracked.
                if(manager.pendingMessagesByDialog != null && manager.pendingMessagesByDialog.containsKey(conversationId)){
                    ArrayList<YmtMessage> messages = manager.pendingMessagesByDialog.get(conversationId);
                    if (messages != null) {
                        for (YmtMessage message : messages) {
                            manager.messageIds.remove(message.getId());
                        }
                    }
                    manager.pendingMessagesByDialog.remove(conversationId);
                }

                ((IMessageOp) ImplFactory.getImpl(IMessageOp.class)).deleteMessagesByDialogId(conversationId);
                ((IConversionOp) ImplFactory.getImpl(IConversionOp.class)).deleteConversation(conversationId);
                ((IFriendDao) ImplFactory.getImpl(IFriendDao.class)).deleteFriend(conversationId);

                if (callback != null) {
                    callback.onComplete();
                }
            }else{
                // The server refused the delete, so no local state is touched.
                if (callback != null) {
                    callback.onFailure();
                }

            }
        }


        public void receivedResponse(IAPIRequest request, DataResponse response) {

        }

    }
