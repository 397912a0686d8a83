/*
 * Runs on the UI thread after a send succeeds: sets the message's status to 1, refreshes the chat
 * title from the stored conversation, copies the callback's text into the message meta and redraws
 * the list, all through the SendStatusCallback that posts it.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.text.TextUtils;

import com.cyrotec.app.mass.relationship.manager.YmtChatManager;

class ConversationUpdateRunnable implements Runnable {
    final SendStatusCallback parent;

    ConversationUpdateRunnable(SendStatusCallback callback) {
        this.parent = callback;
    }

    public void run() {
        this.parent.message.setStatus(1);
        // When no conversation is stored for dialogId the title is left unchanged; otherwise a
        // non-empty remark wins over the peer name, and the chosen value is also kept on the
        // activity.
        if (YmtChatManager.getInstance().getConversation(this.parent.activity.dialogId) != null) {
            if (!TextUtils.isEmpty(YmtChatManager.getInstance().getConversation(this.parent.activity.dialogId).getRemark())) {
                this.parent.activity.remark = YmtChatManager.getInstance().getConversation(this.parent.activity.dialogId).getRemark();
                this.parent.activity.setTitleText(this.parent.activity.remark);
            } else {
                this.parent.activity.peerName = YmtChatManager.getInstance().getConversation(this.parent.activity.dialogId).getPeer_name();
                this.parent.activity.setTitleText(this.parent.activity.peerName);
            }
        }
        // Empty or null text leaves the existing meta untouched.
        if (!TextUtils.isEmpty(this.parent.text)) {
            this.parent.message.setMeta(this.parent.text);
        }
        if (this.parent.activity.messageAdapter != null) {
            this.parent.activity.messageAdapter.notifyDataSetChanged();
        }
    }
}
