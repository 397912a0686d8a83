/*
 * Func1 holding an activity, a YmtConversation and a YmtMessage fixed by create. Each call
 * forwards them with the emitted value uncast to access$9600 and returns its result.
 */
package com.cyrotec.app.mass.relationship.activity;

import com.cyrotec.app.mass.apiEntity.YmtConversation;
import com.cyrotec.app.mass.apiEntity.YmtMessage;

import rx.functions.Func1;

final class NativeChatDetailActivity$$Lambda$2
    implements Func1 {

    private NativeChatDetailActivity$$Lambda$2(NativeChatDetailActivity nativechatdetailactivity, YmtConversation ymtconversation, YmtMessage ymtmessage) {
        arg$1 = nativechatdetailactivity;
        arg$2 = ymtconversation;
        arg$3 = ymtmessage;
    }


    public static Func1 create(NativeChatDetailActivity nativechatdetailactivity, YmtConversation ymtconversation, YmtMessage ymtmessage) {
        return new NativeChatDetailActivity$$Lambda$2(nativechatdetailactivity, ymtconversation, ymtmessage);
    }

    public Object call(Object obj) {
        // Order is activity, conversation, message, then the emitted value; the conversation and
        // message are the same objects on every call, not re-read per emission.
        return NativeChatDetailActivity.access$9600(arg$1, arg$2, arg$3, obj);
    }

    private final NativeChatDetailActivity arg$1;
    private final YmtConversation arg$2;
    private final YmtMessage arg$3;
}
