/*
 * Adapts an RxJava Action1 to the static NativeChatDetailActivity.onExceedMessagesLoaded, handing
 * it the activity bound by create and each emitted value.
 */
package com.cyrotec.app.mass.relationship.activity;

import java.util.ArrayList;

import rx.functions.Action1;

final /* synthetic */ class NativeChatDetailActivity$$Lambda$6 implements Action1 {
    private final NativeChatDetailActivity activity;

    private NativeChatDetailActivity$$Lambda$6(NativeChatDetailActivity nativeChatDetailActivity) {
        this.activity = nativeChatDetailActivity;
    }

    public static Action1 create(NativeChatDetailActivity nativeChatDetailActivity) {
        return new NativeChatDetailActivity$$Lambda$6(nativeChatDetailActivity);
    }

    @Override
    public void call(Object obj) {
        // Each emitted value is cast to ArrayList, so any other type throws ClassCastException
        // before the activity sees it.
        NativeChatDetailActivity.onExceedMessagesLoaded(this.activity, (ArrayList) obj);
    }
}
