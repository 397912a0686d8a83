/*
 * Func1 that freezes an activity, a YmtMessage, two doubles and two strings at create time. Each
 * call forwards them with the emitted value to access$11200 and returns the result.
 */
package com.cyrotec.app.mass.relationship.activity;

import com.cyrotec.app.mass.apiEntity.YmtMessage;

import rx.functions.Func1;

final class NativeChatDetailActivity$$Lambda$17
    implements Func1 {

    private NativeChatDetailActivity$$Lambda$17(NativeChatDetailActivity nativechatdetailactivity, YmtMessage ymtmessage, double d, double d1, String s, String s1) {
        arg$1 = nativechatdetailactivity;
        arg$2 = ymtmessage;
        arg$3 = d;
        arg$4 = d1;
        arg$5 = s;
        arg$6 = s1;
    }


    public static Func1 create(NativeChatDetailActivity nativechatdetailactivity, YmtMessage ymtmessage, double d, double d1, String s, String s1) {
        return new NativeChatDetailActivity$$Lambda$17(nativechatdetailactivity, ymtmessage, d, d1, s, s1);
    }

    public Object call(Object obj) {
        // Order follows the constructor: message, the two doubles, the two strings, then the
        // emitted value last. Swapping the doubles or the strings would still compile but would
        // pass them in the wrong slots.
        return NativeChatDetailActivity.access$11200(arg$1, arg$2, arg$3, arg$4, arg$5, arg$6, obj);
    }

    private final NativeChatDetailActivity arg$1;
    private final YmtMessage arg$2;
    private final double arg$3;
    private final double arg$4;
    private final String arg$5;
    private final String arg$6;
}
