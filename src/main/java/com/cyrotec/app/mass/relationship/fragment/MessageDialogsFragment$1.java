/*
 * Fetch callback that reloads the fragment's dialog list on success; onFailure does nothing, so
 * the list keeps its current rows.
 */
package com.cyrotec.app.mass.relationship.fragment;

import com.cyrotec.app.mass.relationship.manager.YmtChatManager;

class MessageDialogsFragment$1 implements YmtChatManager.FetchNewMessageCallBack {
    final MessageDialogsFragment fragment;

    MessageDialogsFragment$1(MessageDialogsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        fragment.reloadDialogs();
    }

    @Override
    public void onFailure() {

    }
}
