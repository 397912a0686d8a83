/*
 * RxJava Func1 that ignores its input, runs the activity's setup and message loading in order, and
 * returns null.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.content.Intent;

import com.cyrotec.app.mass.relationship.manager.YmtChatManager;

import rx.functions.Func1;

class NativeChatDetailActivity$13 implements Func1<Object, Object> {
    final Intent intent;
    final NativeChatDetailActivity activity;

    NativeChatDetailActivity$13(NativeChatDetailActivity nativeChatDetailActivity, Intent intent) {
        this.activity = nativeChatDetailActivity;
        this.intent = intent;
    }

    public Object call(Object obj) {
        // initFromIntent runs first; the calls below read peerUid and dialogId from the activity,
        // so they see what it left there.
        NativeChatDetailActivity.initFromIntent(this.activity, this.intent);
        NativeChatDetailActivity.initPeerInfo(this.activity, this.activity.peerUid);
        this.activity.messages = YmtChatManager.getInstance().loadMessagePage(this.activity.dialogId, 20, this.activity.newMessageCallback);
        YmtChatManager.getInstance().markDialogRead(this.activity.dialogId);
        // With a null callback, nothing here learns when this fetch finishes.
        YmtChatManager.getInstance().fetchOpenMessages((YmtChatManager.FetchNewMessageCallBack) null);
        return null;
    }
}
