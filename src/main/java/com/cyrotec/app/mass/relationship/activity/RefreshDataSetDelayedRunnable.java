/*
 * Calls the activity's refreshDataSet when run, so a reload can be posted or delayed as a
 * Runnable.
 */
package com.cyrotec.app.mass.relationship.activity;

class RefreshDataSetDelayedRunnable implements Runnable {
    final NativeChatDetailActivity activity;

    RefreshDataSetDelayedRunnable(NativeChatDetailActivity nativeChatDetailActivity) {
        this.activity = nativeChatDetailActivity;
    }

    public void run() {
        this.activity.refreshDataSet();
    }
}
