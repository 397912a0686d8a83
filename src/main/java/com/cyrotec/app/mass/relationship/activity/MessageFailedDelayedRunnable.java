/*
 * Marks one message with status 3 and, when messageAdapter is set, redraws the list so the new
 * status shows; MessageFailedRunnable does the same steps.
 */
package com.cyrotec.app.mass.relationship.activity;

import com.cyrotec.app.mass.apiEntity.YmtMessage;

class MessageFailedDelayedRunnable implements Runnable {
    final YmtMessage message;
    final NativeChatDetailActivity activity;

    MessageFailedDelayedRunnable(NativeChatDetailActivity nativeChatDetailActivity, YmtMessage ymtMessage) {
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
