/*
 * Completion hook that the message-fetch callback passes to mergeMessages. When merging finishes,
 * it forwards completion to the caller's callback if one was given. Failures are not forwarded.
 */
package com.cyrotec.app.mass.relationship.manager;

class YmtChatManager$13$1 implements YmtChatManager.FetchNewMessageCallBack {
    final YmtChatManager$13 parentCallback;

    YmtChatManager$13$1(YmtChatManager$13 parentCallback) {
        this.parentCallback = parentCallback;
    }

    @Override
    public void onComplete() {
        if (this.parentCallback.callback != null) {
            this.parentCallback.callback.onComplete();
        }
    }

    @Override
    public void onFailure() {
    }
}
