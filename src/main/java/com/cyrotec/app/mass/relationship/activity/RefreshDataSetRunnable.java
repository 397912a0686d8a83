/*
 * Wraps the activity's refreshDataSet call in a Runnable so it can be posted to a handler or
 * thread.
 */
package com.cyrotec.app.mass.relationship.activity;

class RefreshDataSetRunnable implements Runnable {
    final NativeChatDetailActivity activity;

    RefreshDataSetRunnable(NativeChatDetailActivity nativeChatDetailActivity) {
        this.activity = nativeChatDetailActivity;
    }

    public void run() {
        this.activity.refreshDataSet();
    }
}
