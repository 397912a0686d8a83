package com.cyrotec.app.mass.relationship.fragment;

import com.cyrotec.app.mass.relationship.manager.YmtChatManager;

/**
 * Reloads the list once the dialog is deleted; on failure only redraws. The adapter is checked
 * because the callback can outlive it.
 */
class MessageDialogsFragment$6 implements YmtChatManager.FetchNewMessageCallBack {
    final MessageDialogsFragment fragment;

    MessageDialogsFragment$6(MessageDialogsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        fragment.reloadDialogs();
    }

    @Override
    public void onFailure() {
        if (fragment.dialogAdapter != null) {
            fragment.dialogAdapter.notifyDataSetChanged();
        }
    }
}
