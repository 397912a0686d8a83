/*
 * Adapts an RxJava Func1 to the static NativeChatDetailActivity.mapExceedResult; it holds no
 * activity, so create hands out one shared instance and the argument passes through uncast.
 */
package com.cyrotec.app.mass.relationship.activity;

import rx.functions.Func1;

final /* synthetic */ class NativeChatDetailActivity$$Lambda$7 implements Func1 {
    private static final NativeChatDetailActivity$$Lambda$7 instance = new NativeChatDetailActivity$$Lambda$7();

    private NativeChatDetailActivity$$Lambda$7() {
    }

    public static Func1 create() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return NativeChatDetailActivity.mapExceedResult(obj);
    }
}
