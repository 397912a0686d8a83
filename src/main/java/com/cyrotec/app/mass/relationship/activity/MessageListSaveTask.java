/*
 * Writes the activity's messages list through messageOp off the UI thread; the field is read when
 * the task runs, not when it is built.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.os.AsyncTask;

class MessageListSaveTask extends AsyncTask<Void, Void, Void> {
    final NativeChatDetailActivity activity;

    MessageListSaveTask(NativeChatDetailActivity nativeChatDetailActivity) {
        this.activity = nativeChatDetailActivity;
    }

    protected Void doInBackground(Void... voids) {
        this.activity.messageOp.saveMessages(this.activity.messages);
        return null;
    }
}
