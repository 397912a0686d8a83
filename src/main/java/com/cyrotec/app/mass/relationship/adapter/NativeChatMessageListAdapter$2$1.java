/*
 * Background task that hands the listener's message, the adapter's myAvatarUrl and peerName to
 * YmtChatManager.sendMessage, together with a callback that updates storage and the list.
 */
package com.cyrotec.app.mass.relationship.adapter;

import android.os.AsyncTask;

import com.cyrotec.app.mass.relationship.manager.YmtChatManager;

class NativeChatMessageListAdapter$2$1 extends AsyncTask {
    final NativeChatMessageListAdapter$2 clickListener;

    NativeChatMessageListAdapter$2$1(NativeChatMessageListAdapter$2 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        YmtChatManager.getInstance().sendMessage(this.clickListener.message, this.clickListener.adapter.myAvatarUrl,
                this.clickListener.adapter.peerName, new NativeChatMessageListAdapter$2$1$1(this));
        // The send outcome arrives through the callback, so the task itself returns null.
        return null;
    }
}
