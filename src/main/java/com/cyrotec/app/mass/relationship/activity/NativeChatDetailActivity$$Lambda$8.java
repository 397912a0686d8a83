/*
 * Adapts an RxJava Action1 to the static NativeChatDetailActivity.onExceedCountResult, binding one
 * activity at create time and forwarding each emitted value.
 */
package com.cyrotec.app.mass.relationship.activity;

import rx.functions.Action1;

final /* synthetic */ class NativeChatDetailActivity$$Lambda$8 implements Action1 {
    private final NativeChatDetailActivity activity;

    private NativeChatDetailActivity$$Lambda$8(NativeChatDetailActivity nativeChatDetailActivity) {
        this.activity = nativeChatDetailActivity;
    }

    public static Action1 create(NativeChatDetailActivity nativeChatDetailActivity) {
        return new NativeChatDetailActivity$$Lambda$8(nativeChatDetailActivity);
    }

    @Override
    public void call(Object obj) {
        // Values must be Integer; a null passes the cast and is handed on as null.
        NativeChatDetailActivity.onExceedCountResult(this.activity, (Integer) obj);
    }
}
