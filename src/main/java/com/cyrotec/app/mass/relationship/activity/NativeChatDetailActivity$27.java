/*
 * Runnable that scrolls the activity's messageRecycler down by a fixed 300 pixels, whatever the
 * content size.
 */
package com.cyrotec.app.mass.relationship.activity;

class NativeChatDetailActivity$27 implements Runnable {
    final NativeChatDetailActivity activity;

    NativeChatDetailActivity$27(NativeChatDetailActivity nativeChatDetailActivity) {
        this.activity = nativeChatDetailActivity;
    }


    @Override
    public void run() {
        this.activity.messageRecycler.scrollBy(0, 300);
    }
}
