package com.cyrotec.app.mass.relationship.fragment;

import android.os.AsyncTask;

import com.cyrotec.app.mass.relationship.manager.YmtChatManager;

/**
 * Loads cached conversations only when nothing is shown yet, then fetches open messages and
 * reloads the list with them.
 */
class MessageDialogsFragment$8 extends AsyncTask<Void, Void, Void> {
    final MessageDialogsFragment fragment;

    MessageDialogsFragment$8(MessageDialogsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Void doInBackground(Void[] params) {
        // Requires an existing adapter and an empty list, so rows already shown are not reloaded.
        if (fragment.dialogAdapter != null && fragment.conversations.size() == 0) {
            YmtChatManager.getInstance().loadConversations();
        }

        //更新会话状态
        YmtChatManager.getInstance().fetchOpenMessages(new YmtChatManager.FetchNewMessageCallBack() {
            @Override
            public void onComplete() {
                fragment.reloadDialogs();
            }

            @Override
            public void onFailure() {

            }
        });

        return null;
    }

}
