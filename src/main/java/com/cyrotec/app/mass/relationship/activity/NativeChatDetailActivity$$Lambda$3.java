/*
 * Action1 holding only the activity given to create. Each call passes the activity and the emitted
 * value, uncast, to the static access$9700, so emissions of any type reach it.
 */
package com.cyrotec.app.mass.relationship.activity;

import rx.functions.Action1;

final class NativeChatDetailActivity$$Lambda$3
    implements Action1 {

    private NativeChatDetailActivity$$Lambda$3(NativeChatDetailActivity nativechatdetailactivity) {
        arg$1 = nativechatdetailactivity;
    }


    public static Action1 create(NativeChatDetailActivity nativechatdetailactivity) {
        return new NativeChatDetailActivity$$Lambda$3(nativechatdetailactivity);
    }

    public void call(Object obj) {
        NativeChatDetailActivity.access$9700(arg$1, obj);
    }

    private final NativeChatDetailActivity arg$1;
}
