/*
 * Action1 holding an activity and an ArrayList fixed by create. Each call passes both, plus the
 * emitted value, to the activity's static access$9500. Every create call returns a new instance
 * with its own references.
 */
package com.cyrotec.app.mass.relationship.activity;

import java.util.ArrayList;

import rx.functions.Action1;

final class NativeChatDetailActivity$$Lambda$1
    implements Action1 {

    private NativeChatDetailActivity$$Lambda$1(NativeChatDetailActivity nativechatdetailactivity, ArrayList arraylist) {
        arg$1 = nativechatdetailactivity;
        arg$2 = arraylist;
    }


    public static Action1 create(NativeChatDetailActivity nativechatdetailactivity, ArrayList arraylist) {
        return new NativeChatDetailActivity$$Lambda$1(nativechatdetailactivity, arraylist);
    }

    public void call(Object obj) {
        NativeChatDetailActivity.access$9500(arg$1, arg$2, obj);
    }

    private final NativeChatDetailActivity arg$1;
    private final ArrayList arg$2;
}
