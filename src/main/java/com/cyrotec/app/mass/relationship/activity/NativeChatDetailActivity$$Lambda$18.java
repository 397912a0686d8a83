/*
 * Func1 holding an activity and a YmtMessage fixed by create. Each call casts the emitted value to
 * YmtConversation and returns access$11300 applied to activity, message and conversation. A value
 * of another type fails with ClassCastException.
 */
package com.cyrotec.app.mass.relationship.activity;

import com.cyrotec.app.mass.apiEntity.YmtConversation;
import com.cyrotec.app.mass.apiEntity.YmtMessage;

import rx.functions.Func1;

final class NativeChatDetailActivity$$Lambda$18
    implements Func1 {

    private NativeChatDetailActivity$$Lambda$18(NativeChatDetailActivity nativechatdetailactivity, YmtMessage ymtmessage) {
        arg$1 = nativechatdetailactivity;
        arg$2 = ymtmessage;
    }


    public static Func1 create(NativeChatDetailActivity nativechatdetailactivity, YmtMessage ymtmessage) {
        return new NativeChatDetailActivity$$Lambda$18(nativechatdetailactivity, ymtmessage);
    }

    public Object call(Object obj) {
        return NativeChatDetailActivity.access$11300(arg$1, arg$2, (YmtConversation)obj);
    }

    private final NativeChatDetailActivity arg$1;
    private final YmtMessage arg$2;
}
