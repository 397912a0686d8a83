/*
 * Runnable posted by the send callback's success path; running it makes the owning adapter redraw
 * its rows after the message was saved.
 */
package com.cyrotec.app.mass.relationship.adapter;

class NativeChatMessageListAdapter$2$1$1$1 implements Runnable {
    final NativeChatMessageListAdapter$2$1$1 callback;

    NativeChatMessageListAdapter$2$1$1$1(NativeChatMessageListAdapter$2$1$1 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.task.clickListener.adapter.notifyDataSetChanged();
    }
}
