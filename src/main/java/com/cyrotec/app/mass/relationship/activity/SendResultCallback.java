/*
 * Send callback for uploaded videos: success does nothing, and failure posts
 * SendFailureToastRunnable to the handler from YmtPluginApp.getHanler() rather than showing the
 * toast directly.
 */
package com.cyrotec.app.mass.relationship.activity;

import com.cyrotec.app.mass.relationship.manager.YmtChatManager;
import com.cyrotec.app.plugin.common.YmtPluginApp;

class SendResultCallback implements YmtChatManager.SendMessageCallBack {
    final SendMessageTask parent;

    SendResultCallback(SendMessageTask sendMessageTask) {
        this.parent = sendMessageTask;
    }

    /**
     * No status change happens here; the message keeps the status the upload task gave it.
     */
    @Override // com.cyrotec.app.mass.relationship.manager.YmtChatManager.SendMessageCallBack
    public void onSuccess() {
    }

    @Override // com.cyrotec.app.mass.relationship.manager.YmtChatManager.SendMessageCallBack
    public void onSendFailure() {
        YmtPluginApp.getHanler().post(new SendFailureToastRunnable(this));
    }
}
