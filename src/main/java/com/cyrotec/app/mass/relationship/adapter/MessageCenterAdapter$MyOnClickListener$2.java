/*
 * Opens the comment page for an evaluate-topic message when run; handleTopic posts it, delayed
 * 2000 ms after a role switch. Topic evaluate_done opens mode "3" with no more arguments; any
 * other topic opens mode "2" with the payload and the message id as a string.
 */
package com.cyrotec.app.mass.relationship.adapter;

import com.cyrotec.app.mass.database.entity.PollingMsg;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;

class MessageCenterAdapter$MyOnClickListener$2 implements Runnable {
    final MessageCenterAdapter.MyOnClickListener listener;
    final PollingMsg msg;
    final String topic;

    MessageCenterAdapter$MyOnClickListener$2(MessageCenterAdapter.MyOnClickListener listener, String topic, PollingMsg msg) {
        this.listener = listener;
        this.topic = topic;
        this.msg = msg;
    }

    @Override
    public void run() {
        if (this.topic.equals("evaluate_done")) {
            this.listener.outer().context.startActivity(PluginWorkHelper.resolveMyCommentIntent("3"));
        } else {
            this.listener.outer().context.startActivity(PluginWorkHelper.resolveMyCommentIntent("2", this.msg.getPayload(), this.msg.getMessageId() + ""));
        }
    }
}
