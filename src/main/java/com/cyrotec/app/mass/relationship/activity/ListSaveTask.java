/*
 * Saves a given message list through the activity's messageOp on an AsyncTask background thread,
 * using the list passed at construction rather than the activity's messages field.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.os.AsyncTask;

import java.util.ArrayList;

class ListSaveTask extends AsyncTask<Void, Void, Void> {
    final NativeChatDetailActivity activity;
    final ArrayList messages;

    ListSaveTask(NativeChatDetailActivity nativeChatDetailActivity, ArrayList arrayList) {
        this.activity = nativeChatDetailActivity;
        this.messages = arrayList;
    }

    protected Void doInBackground(Void... voids) {
        this.activity.messageOp.saveMessages(this.messages);
        return null;
    }
}
