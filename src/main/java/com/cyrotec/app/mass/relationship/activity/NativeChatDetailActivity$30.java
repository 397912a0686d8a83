/*
 * Runnable that only calls the activity's scrollToBottom, so that scroll can be handed over as a
 * task.
 */
package com.cyrotec.app.mass.relationship.activity;

class NativeChatDetailActivity$30 implements Runnable {
    final NativeChatDetailActivity activity;

    NativeChatDetailActivity$30(NativeChatDetailActivity nativeChatDetailActivity) {
        this.activity = nativeChatDetailActivity;
    }


    @Override
    public void run() {
        this.activity.scrollToBottom();
    }
}
