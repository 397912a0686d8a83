/*
 * Receives the outcome of a resend started by the click listener's background task. On success it
 * stamps the message's action time, stores the message, updates the conversation named by the
 * adapter's conversationId and posts a list refresh. On failure it refreshes the list at once and
 * shows a toast.
 */
package com.cyrotec.app.mass.relationship.adapter;

import com.cyrotec.app.mass.database.dao.interfaces.IMessageOp;
import com.cyrotec.app.mass.pluginConnector.ImplFactory;
import com.cyrotec.app.mass.relationship.manager.YmtChatManager;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.util.ToastUtil;

class NativeChatMessageListAdapter$2$1$1 implements YmtChatManager.SendMessageCallBack {
    final NativeChatMessageListAdapter$2$1 task;

    NativeChatMessageListAdapter$2$1$1(NativeChatMessageListAdapter$2$1 task) {
        this.task = task;
    }

    @Override
    public void onSuccess() {
        // Action time is set before updateMessage, so the stored message carries the send time.
        this.task.clickListener.message.setAction_time(System.currentTimeMillis());
        ((IMessageOp) ImplFactory.getImpl(IMessageOp.class)).updateMessage(this.task.clickListener.message);
        YmtChatManager.getInstance().updateConversation(this.task.clickListener.adapter.conversationId);
        // Refresh the list on the main thread
        YmtPluginApp.getHanler().post(new NativeChatMessageListAdapter$2$1$1$1(this));
    }

    @Override
    public void onSendFailure() {
        this.task.clickListener.adapter.notifyDataSetChanged();
        ToastUtil.show("发送失败");
    }
}
