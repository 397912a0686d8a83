/*
 * Func1 holding an activity and a YmtMessage fixed by create. Each call forwards both, followed by
 * the emitted value uncast, to access$11100 and returns its result, so the same message is reused
 * for every emission of the stream.
 */
package com.cyrotec.app.mass.relationship.activity;

import com.cyrotec.app.mass.apiEntity.YmtMessage;

import rx.functions.Func1;

final class NativeChatDetailActivity$$Lambda$16
    implements Func1 {

    private NativeChatDetailActivity$$Lambda$16(NativeChatDetailActivity nativechatdetailactivity, YmtMessage ymtmessage) {
        arg$1 = nativechatdetailactivity;
        arg$2 = ymtmessage;
    }


    public static Func1 create(NativeChatDetailActivity nativechatdetailactivity, YmtMessage ymtmessage) {
        return new NativeChatDetailActivity$$Lambda$16(nativechatdetailactivity, ymtmessage);
    }

    public Object call(Object obj) {
        return NativeChatDetailActivity.access$11100(arg$1, arg$2, obj);
    }

    private final NativeChatDetailActivity arg$1;
    private final YmtMessage arg$2;
}
