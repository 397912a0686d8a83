/*
 * Notifies the chat manager singleton's new-message listeners when a fetch completes; a failed
 * fetch does nothing.
 */
package com.cyrotec.app.mass.relationship.manager;

class YmtChatManager$19 implements YmtChatManager.FetchNewMessageCallBack {
    final YmtChatManager manager;

    YmtChatManager$19(YmtChatManager manager) {
        this.manager = manager;
    }

    @Override
    public void onComplete() {
        YmtChatManager.getInstance().notifyNewMessageCallbacks();
    }

    @Override
    public void onFailure() {

    }
}
