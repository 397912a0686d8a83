/*
 * Runnable that hides the activity's function panel first and then scrolls the message list to the
 * bottom.
 */
package com.cyrotec.app.mass.relationship.activity;

class NativeChatDetailActivity$28 implements Runnable {
    final NativeChatDetailActivity activity;

    NativeChatDetailActivity$28(NativeChatDetailActivity nativeChatDetailActivity) {
        this.activity = nativeChatDetailActivity;
    }


    @Override
    public void run() {
        this.activity.hideFunctionPanel();
        this.activity.scrollToBottom();
    }
}
