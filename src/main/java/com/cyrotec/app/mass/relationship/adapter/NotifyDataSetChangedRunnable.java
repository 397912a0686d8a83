/*
 * Runnable that calls the adapter's notifyDataSetChanged, so a list refresh can be posted to a
 * Handler or View.
 */
package com.cyrotec.app.mass.relationship.adapter;

class NotifyDataSetChangedRunnable implements Runnable {
    final NativeChatMessageListAdapter adapter;

    NotifyDataSetChangedRunnable(NativeChatMessageListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
