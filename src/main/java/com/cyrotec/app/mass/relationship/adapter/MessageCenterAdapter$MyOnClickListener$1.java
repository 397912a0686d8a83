/*
 * Marks one message as read through IPollingMsgDao on a background thread, taking the id from the
 * listener's message and passing it as a decimal string; onPostExecute adds nothing beyond the
 * base call.
 */
package com.cyrotec.app.mass.relationship.adapter;

import android.os.AsyncTask;

import com.cyrotec.app.mass.database.dao.interfaces.IPollingMsgDao;
import com.cyrotec.app.mass.pluginConnector.ImplFactory;

class MessageCenterAdapter$MyOnClickListener$1 extends AsyncTask<Void, Void, Void> {
    final MessageCenterAdapter.MyOnClickListener listener;

    MessageCenterAdapter$MyOnClickListener$1(MessageCenterAdapter.MyOnClickListener listener) {
        this.listener = listener;
    }

    public Void doInBackground(Void... voids) {
        ((IPollingMsgDao) ImplFactory.getImpl(IPollingMsgDao.class)).markAsRead(this.listener.msg.getMessageId() + "");
        return null;
    }

    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
    }
}
