/*
 * Fetch callback that only redraws the list with dialogAdapter.notifyDataSetChanged on success,
 * without reloading any data; onFailure does nothing.
 */
package com.cyrotec.app.mass.relationship.fragment;

import com.cyrotec.app.mass.relationship.manager.YmtChatManager;

class MessageDialogsFragment$9 implements YmtChatManager.FetchNewMessageCallBack {
    final MessageDialogsFragment fragment;

    MessageDialogsFragment$9(MessageDialogsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        fragment.dialogAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure() {

    }
}
