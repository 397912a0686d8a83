/*
 * Saves the activity's current messages through messageOp on an AsyncTask background thread,
 * reading the list when the task runs.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.os.AsyncTask;

class MessageSaveTask extends AsyncTask<Void, Void, Void> {
    final NativeChatDetailActivity activity;

    MessageSaveTask(NativeChatDetailActivity nativeChatDetailActivity) {
        this.activity = nativeChatDetailActivity;
    }

    protected Void doInBackground(Void... voids) {
        this.activity.messageOp.saveMessages(this.activity.messages);
        return null;
    }
}
