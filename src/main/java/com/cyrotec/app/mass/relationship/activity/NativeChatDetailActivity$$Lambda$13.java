/*
 * Func1 that keeps an activity, an int and an Intent fixed by create. Each call casts the emitted
 * value to String and returns the result of access$10800.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.content.Intent;

import rx.functions.Func1;

final class NativeChatDetailActivity$$Lambda$13
    implements Func1 {

    private NativeChatDetailActivity$$Lambda$13(NativeChatDetailActivity nativechatdetailactivity, int i, Intent intent) {
        arg$1 = nativechatdetailactivity;
        arg$2 = i;
        arg$3 = intent;
    }


    public static Func1 create(NativeChatDetailActivity nativechatdetailactivity, int i, Intent intent) {
        return new NativeChatDetailActivity$$Lambda$13(nativechatdetailactivity, i, intent);
    }

    public Object call(Object obj) {
        // Arguments go in constructor order (activity, int, Intent), with the String last; a
        // non-String value fails with ClassCastException before the call.
        return NativeChatDetailActivity.access$10800(arg$1, arg$2, arg$3, (String)obj);
    }

    private final NativeChatDetailActivity arg$1;
    private final int arg$2;
    private final Intent arg$3;
}
