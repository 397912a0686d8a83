/*
 * Scrolls the message list down by 300 pixels, with no horizontal move, when run.
 */
package com.cyrotec.app.mass.relationship.activity;

class ScrollDownRunnable implements Runnable {
    final NativeChatDetailActivity activity;

    ScrollDownRunnable(NativeChatDetailActivity nativeChatDetailActivity) {
        this.activity = nativeChatDetailActivity;
    }

    public void run() {
        this.activity.messageRecycler.scrollBy(0, 300);
    }
}
