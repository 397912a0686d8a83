/*
 * Sets status 3 on the callback's message and redraws the list if messageAdapter exists;
 * SendStatusCallback posts it on the UI thread when a send fails.
 */
package com.cyrotec.app.mass.relationship.activity;

class SendFailedRunnable implements Runnable {
    final SendStatusCallback parent;

    SendFailedRunnable(SendStatusCallback callback) {
        this.parent = callback;
    }

    public void run() {
        this.parent.message.setStatus(3);
        if (this.parent.activity.messageAdapter != null) {
            this.parent.activity.messageAdapter.notifyDataSetChanged();
        }
    }
}
