/*
 * Adapts an RxJava Action1 to the static NativeChatDetailActivity.onCheckMsgExceedMaxError,
 * passing along the activity bound by create and each emitted value.
 */
package com.cyrotec.app.mass.relationship.activity;

import rx.functions.Action1;

final /* synthetic */ class NativeChatDetailActivity$$Lambda$4 implements Action1 {
    private final NativeChatDetailActivity activity;

    private NativeChatDetailActivity$$Lambda$4(NativeChatDetailActivity nativeChatDetailActivity) {
        this.activity = nativeChatDetailActivity;
    }

    public static Action1 create(NativeChatDetailActivity nativeChatDetailActivity) {
        return new NativeChatDetailActivity$$Lambda$4(nativeChatDetailActivity);
    }

    @Override
    public void call(Object obj) {
        // The cast assumes the emitted value is a Throwable; anything else throws
        // ClassCastException here.
        NativeChatDetailActivity.onCheckMsgExceedMaxError(this.activity, (Throwable) obj);
    }
}
