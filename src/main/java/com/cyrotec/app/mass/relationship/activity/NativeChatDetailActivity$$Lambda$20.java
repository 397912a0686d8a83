/*
 * Func1 holding only the activity given to create. Each call passes the activity and the emitted
 * value, uncast, to access$11500 and returns that method's result unchanged.
 */
package com.cyrotec.app.mass.relationship.activity;

import rx.functions.Func1;

final class NativeChatDetailActivity$$Lambda$20
    implements Func1 {

    private NativeChatDetailActivity$$Lambda$20(NativeChatDetailActivity nativechatdetailactivity) {
        arg$1 = nativechatdetailactivity;
    }


    public static Func1 create(NativeChatDetailActivity nativechatdetailactivity) {
        return new NativeChatDetailActivity$$Lambda$20(nativechatdetailactivity);
    }

    public Object call(Object obj) {
        return NativeChatDetailActivity.access$11500(arg$1, obj);
    }

    private final NativeChatDetailActivity arg$1;
}
