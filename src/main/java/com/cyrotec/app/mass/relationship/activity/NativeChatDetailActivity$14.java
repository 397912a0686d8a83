/*
 * Reacts to the result of sending a message. On success it refreshes the list, scrolls down and
 * retitles the screen from the conversation's remark or peer name. On failure it reloads the data
 * set and then scrolls to the bottom. View work is sent to the UI thread with runOnUiThread or
 * postDelayed.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.text.TextUtils;

import com.cyrotec.app.mass.relationship.manager.YmtChatManager;

class NativeChatDetailActivity$14 implements YmtChatManager.SendMessageCallBack {
    final NativeChatDetailActivity activity;

    NativeChatDetailActivity$14(NativeChatDetailActivity nativeChatDetailActivity) {
        this.activity = nativeChatDetailActivity;
    }

    @Override
    public void onSuccess() {
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.messageAdapter.notifyDataSetChanged();
                activity.messageAdapter.notifyItemChanged(activity.messageAdapter.getItemCount() - 1);
                // Scrolls down by a fixed 600 pixels rather than to an item position.
                activity.messageRecycler.scrollBy(0, 600);
                if (YmtChatManager.getInstance().getConversation(activity.dialogId) != null) {
                    // A non-empty remark sets the title; otherwise the peer name is used and
                    // stored in peerName. A null conversation leaves the title unchanged.
                    if (!TextUtils.isEmpty(YmtChatManager.getInstance().getConversation(activity.dialogId).getRemark())) {
                        activity.remark = YmtChatManager.getInstance().getConversation(activity.dialogId).getRemark();
                        activity.setTitleText(activity.remark);
                    } else {
                        activity.peerName = YmtChatManager.getInstance().getConversation(activity.dialogId).getPeer_name();
                        activity.setTitleText(activity.peerName);
                    }
                }
            }
        });
    }

    @Override
    public void onSendFailure() {
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.refreshDataSet();
            }
        });
        // Posted 200 ms later, so the scroll runs after the refresh queued above.
        this.activity.messageInput.postDelayed(new Runnable() {
            public void run() {
                activity.scrollToBottom();
            }
        }, 200);
    }
}
