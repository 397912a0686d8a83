/*
 * Func1 holding an activity and a String fixed by create. Each call forwards both, followed by the
 * emitted value uncast, to access$11000 and returns its result, so any value type reaches that
 * method.
 */
package com.cyrotec.app.mass.relationship.activity;

import rx.functions.Func1;

final class NativeChatDetailActivity$$Lambda$15
    implements Func1 {

    private NativeChatDetailActivity$$Lambda$15(NativeChatDetailActivity nativechatdetailactivity, String s) {
        arg$1 = nativechatdetailactivity;
        arg$2 = s;
    }


    public static Func1 create(NativeChatDetailActivity nativechatdetailactivity, String s) {
        return new NativeChatDetailActivity$$Lambda$15(nativechatdetailactivity, s);
    }

    public Object call(Object obj) {
        return NativeChatDetailActivity.access$11000(arg$1, arg$2, obj);
    }

    private final NativeChatDetailActivity arg$1;
    private final String arg$2;
}
