/*
 * Adapts an RxJava Func1 to the static NativeChatDetailActivity.mapExceedMessageIds: create binds
 * one activity, and call returns whatever that method maps the incoming set to.
 */
package com.cyrotec.app.mass.relationship.activity;

import java.util.HashSet;

import rx.functions.Func1;

final /* synthetic */ class NativeChatDetailActivity$$Lambda$5 implements Func1 {
    private final NativeChatDetailActivity activity;

    private NativeChatDetailActivity$$Lambda$5(NativeChatDetailActivity nativeChatDetailActivity) {
        this.activity = nativeChatDetailActivity;
    }

    public static Func1 create(NativeChatDetailActivity nativeChatDetailActivity) {
        return new NativeChatDetailActivity$$Lambda$5(nativeChatDetailActivity);
    }

    @Override
    public Object call(Object obj) {
        // The input must be a HashSet, or this cast throws ClassCastException.
        return NativeChatDetailActivity.mapExceedMessageIds(this.activity, (HashSet) obj);
    }
}
