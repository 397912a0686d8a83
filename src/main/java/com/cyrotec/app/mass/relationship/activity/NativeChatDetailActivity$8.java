/*
 * Refreshes the chat screen after new messages are fetched for the activity's dialogId, then syncs
 * that conversation in the background. onComplete rebuilds the list and sets the title only while
 * messageAdapter exists. The title is the conversation's remark, or else its peer name. onFailure
 * leaves the screen unchanged.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.text.TextUtils;

import com.cyrotec.app.mass.YMTApp;
import com.cyrotec.app.mass.relationship.manager.YmtChatManager;

import rx.Observable;
import rx.schedulers.Schedulers;

class NativeChatDetailActivity$8 implements YmtChatManager.FetchNewMessageCallBack {
    final NativeChatDetailActivity this$0;

    NativeChatDetailActivity$8(NativeChatDetailActivity nativeChatDetailActivity) {
        this.this$0 = nativeChatDetailActivity;
    }

    @Override // com.cyrotec.app.mass.relationship.manager.YmtChatManager.FetchNewMessageCallBack
    public void onComplete() {
        // A null adapter skips only the UI refresh; the background sync below still runs.
        if (this.this$0.messageAdapter != null) {
            this.this$0.refreshDataSet();
            if (YmtChatManager.getInstance().getConversation(this.this$0.dialogId) != null) {
                // Example: the remark "Alice shop" becomes the title, while an empty remark drops
                // to the peer-name branch.
                if (!TextUtils.isEmpty(YmtChatManager.getInstance().getConversation(this.this$0.dialogId).getRemark())) {
                    this.this$0.remark = YmtChatManager.getInstance().getConversation(this.this$0.dialogId).getRemark();
                    NativeChatDetailActivity nativeChatDetailActivity = this.this$0;
                    nativeChatDetailActivity.setTitleText(nativeChatDetailActivity.remark);
                } else {
                    // If the conversation's peer name is empty, the earlier peerName value stays
                    // and is reused as the title.
                    if (YmtChatManager.getInstance().getConversation(this.this$0.dialogId) != null && !TextUtils.isEmpty(YmtChatManager.getInstance().getConversation(this.this$0.dialogId).getPeer_name())) {
                        this.this$0.peerName = YmtChatManager.getInstance().getConversation(this.this$0.dialogId).getPeer_name();
                    }
                    NativeChatDetailActivity nativeChatDetailActivity2 = this.this$0;
                    nativeChatDetailActivity2.setTitleText(nativeChatDetailActivity2.peerName);
                }
            }
        }
        // subscribeOn(Schedulers.io()) moves syncConversation off the calling thread, and
        // logged-out users skip it. The mapped null result is discarded.
        Observable.just(null).map(o -> {
            if (YMTApp.getApp().isLoggedIn()) {
                YmtChatManager.getInstance().syncConversation(this.this$0.dialogId);
            }
            return null;
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    @Override // com.cyrotec.app.mass.relationship.manager.YmtChatManager.FetchNewMessageCallBack
    public void onFailure() {
    }
}
