/*
 * Action1 holding only the activity given to create. Each call casts the emitted value to List and
 * passes the activity and the list to the static access$10900; any non-List value fails with
 * ClassCastException.
 */
package com.cyrotec.app.mass.relationship.activity;

import java.util.List;

import rx.functions.Action1;

final class NativeChatDetailActivity$$Lambda$14
    implements Action1 {

    private NativeChatDetailActivity$$Lambda$14(NativeChatDetailActivity nativechatdetailactivity) {
        arg$1 = nativechatdetailactivity;
    }


    public static Action1 create(NativeChatDetailActivity nativechatdetailactivity) {
        return new NativeChatDetailActivity$$Lambda$14(nativechatdetailactivity);
    }

    public void call(Object obj) {
        NativeChatDetailActivity.access$10900(arg$1, (List)obj);
    }

    private final NativeChatDetailActivity arg$1;
}
