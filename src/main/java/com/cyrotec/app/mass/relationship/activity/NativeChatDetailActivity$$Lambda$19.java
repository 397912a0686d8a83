/*
 * Action1 holding only the activity given to create. Each call passes the activity and the emitted
 * value, uncast, to the static access$11400, so values of any type reach it.
 */
package com.cyrotec.app.mass.relationship.activity;

import rx.functions.Action1;

final class NativeChatDetailActivity$$Lambda$19
    implements Action1 {

    private NativeChatDetailActivity$$Lambda$19(NativeChatDetailActivity nativechatdetailactivity) {
        arg$1 = nativechatdetailactivity;
    }


    public static Action1 create(NativeChatDetailActivity nativechatdetailactivity) {
        return new NativeChatDetailActivity$$Lambda$19(nativechatdetailactivity);
    }

    public void call(Object obj) {
        NativeChatDetailActivity.access$11400(arg$1, obj);
    }

    private final NativeChatDetailActivity arg$1;
}
