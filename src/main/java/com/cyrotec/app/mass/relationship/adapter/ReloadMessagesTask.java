/*
 * AsyncTask that runs the adapter's collectImageUrls off the main thread; it defines no
 * post-execute step, so nothing follows on the UI thread.
 */
package com.cyrotec.app.mass.relationship.adapter;

import android.os.AsyncTask;

class ReloadMessagesTask extends AsyncTask<Void, Void, Void> {
    final NativeChatMessageListAdapter adapter;

    ReloadMessagesTask(NativeChatMessageListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected Void doInBackground(Void... params) {
        adapter.collectImageUrls();
        return null;
    }

}
