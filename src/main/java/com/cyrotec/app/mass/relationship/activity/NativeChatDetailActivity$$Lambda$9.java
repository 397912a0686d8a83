/*
 * Adapts an RxJava Action1 to the static NativeChatDetailActivity.onExceedCountUpdate, binding one
 * activity at create time and forwarding each emitted value.
 */
package com.cyrotec.app.mass.relationship.activity;

import rx.functions.Action1;

final /* synthetic */ class NativeChatDetailActivity$$Lambda$9 implements Action1 {
    private final NativeChatDetailActivity activity;

    private NativeChatDetailActivity$$Lambda$9(NativeChatDetailActivity nativeChatDetailActivity) {
        this.activity = nativeChatDetailActivity;
    }

    public static Action1 create(NativeChatDetailActivity nativeChatDetailActivity) {
        return new NativeChatDetailActivity$$Lambda$9(nativeChatDetailActivity);
    }

    @Override
    public void call(Object obj) {
        // Values must be Integer; other types throw ClassCastException at this cast.
        NativeChatDetailActivity.onExceedCountUpdate(this.activity, (Integer) obj);
    }
}
