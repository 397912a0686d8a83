/*
 * Action1 holding only the activity given to create. Each call casts the emitted value to HashSet
 * and passes the activity and the set to the static access$10700; a non-HashSet value fails with
 * ClassCastException.
 */
package com.cyrotec.app.mass.relationship.activity;

import java.util.HashSet;

import rx.functions.Action1;

final class NativeChatDetailActivity$$Lambda$12
    implements Action1 {

    private NativeChatDetailActivity$$Lambda$12(NativeChatDetailActivity nativechatdetailactivity) {
        arg$1 = nativechatdetailactivity;
    }


    public static Action1 create(NativeChatDetailActivity nativechatdetailactivity) {
        return new NativeChatDetailActivity$$Lambda$12(nativechatdetailactivity);
    }

    public void call(Object obj) {
        NativeChatDetailActivity.access$10700(arg$1, (HashSet)obj);
    }

    private final NativeChatDetailActivity arg$1;
}
