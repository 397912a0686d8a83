package com.cyrotec.app.mass.relationship.fragment;

import com.cyrotec.app.mass.relationship.manager.YmtChatManager;

/**
 * Refreshes the list on success and on failure. The adapter is checked because the callback can
 * outlive it.
 */
class MessageDialogsFragment$6 implements YmtChatManager.FetchNewMessageCallBack {
    final MessageDialogsFragment fragment;

    MessageDialogsFragment$6(MessageDialogsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        if (fragment.dialogAdapter != null) {
            fragment.dialogAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure() {
        if (fragment.dialogAdapter != null) {
            fragment.dialogAdapter.notifyDataSetChanged();
        }
    }
}
