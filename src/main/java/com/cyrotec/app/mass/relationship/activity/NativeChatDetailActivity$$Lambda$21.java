/*
 * Func1 that freezes an activity, a YmtMessage, a String, an int and another String at create
 * time. Each call casts the emitted value to Long and returns access$11600's result.
 */
package com.cyrotec.app.mass.relationship.activity;

import com.cyrotec.app.mass.apiEntity.YmtMessage;

import rx.functions.Func1;

final class NativeChatDetailActivity$$Lambda$21
    implements Func1 {

    private NativeChatDetailActivity$$Lambda$21(NativeChatDetailActivity nativechatdetailactivity, YmtMessage ymtmessage, String s, int i, String s1) {
        arg$1 = nativechatdetailactivity;
        arg$2 = ymtmessage;
        arg$3 = s;
        arg$4 = i;
        arg$5 = s1;
    }


    public static Func1 create(NativeChatDetailActivity nativechatdetailactivity, YmtMessage ymtmessage, String s, int i, String s1) {
        return new NativeChatDetailActivity$$Lambda$21(nativechatdetailactivity, ymtmessage, s, i, s1);
    }

    public Object call(Object obj) {
        // Arguments keep constructor order with the Long last; the two String slots share a type,
        // so mixing them up would compile yet pass the wrong text. A non-Long value fails with
        // ClassCastException.
        return NativeChatDetailActivity.access$11600(arg$1, arg$2, arg$3, arg$4, arg$5, (Long)obj);
    }

    private final NativeChatDetailActivity arg$1;
    private final YmtMessage arg$2;
    private final String arg$3;
    private final int arg$4;
    private final String arg$5;
}
