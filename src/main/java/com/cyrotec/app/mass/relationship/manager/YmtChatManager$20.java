/*
 * Asks the chat manager singleton to notify unread-conversation listeners when a fetch completes;
 * a failed fetch is ignored.
 */
package com.cyrotec.app.mass.relationship.manager;

class YmtChatManager$20 implements YmtChatManager.FetchNewMessageCallBack {
    final YmtChatManager manager;

    YmtChatManager$20(YmtChatManager manager) {
        this.manager = manager;
    }

    @Override
    public void onComplete() {
        YmtChatManager.getInstance().notifyUnreadConversations();
    }

    @Override
    public void onFailure() {

    }
}
