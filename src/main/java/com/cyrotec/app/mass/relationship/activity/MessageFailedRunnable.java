/*
 * Sets the given message's status to 3, then redraws the chat list through messageAdapter; the
 * redraw is skipped while the adapter is null.
 */
package com.cyrotec.app.mass.relationship.activity;

import com.cyrotec.app.mass.apiEntity.YmtMessage;

class MessageFailedRunnable implements Runnable {
    final YmtMessage message;
    final NativeChatDetailActivity activity;

    MessageFailedRunnable(NativeChatDetailActivity nativeChatDetailActivity, YmtMessage ymtMessage) {
        this.activity = nativeChatDetailActivity;
        this.message = ymtMessage;
    }

    public void run() {
        this.message.setStatus(3);
        if (this.activity.messageAdapter != null) {
            this.activity.messageAdapter.notifyDataSetChanged();
        }
    }
}
