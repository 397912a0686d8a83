/*
 * Reports one message's send result back to the chat activity, and both outcomes move to the UI
 * thread with runOnUiThread. Success updates status, title and meta through
 * ConversationUpdateRunnable, and failure marks status 3 through SendFailedRunnable. The text is
 * what ConversationUpdateRunnable writes into the message meta.
 */
package com.cyrotec.app.mass.relationship.activity;

import com.cyrotec.app.mass.apiEntity.YmtMessage;
import com.cyrotec.app.mass.relationship.manager.YmtChatManager;

class SendStatusCallback implements YmtChatManager.SendMessageCallBack {
    final NativeChatDetailActivity activity;
    final YmtMessage message;
    final String text;

    SendStatusCallback(NativeChatDetailActivity nativeChatDetailActivity, YmtMessage ymtMessage, String str) {
        this.activity = nativeChatDetailActivity;
        this.message = ymtMessage;
        this.text = str;
    }

    @Override // com.cyrotec.app.mass.relationship.manager.YmtChatManager.SendMessageCallBack
    public void onSuccess() {
        this.activity.runOnUiThread(new ConversationUpdateRunnable(this));
    }

    @Override // com.cyrotec.app.mass.relationship.manager.YmtChatManager.SendMessageCallBack
    public void onSendFailure() {
        this.activity.runOnUiThread(new SendFailedRunnable(this));
    }
}
