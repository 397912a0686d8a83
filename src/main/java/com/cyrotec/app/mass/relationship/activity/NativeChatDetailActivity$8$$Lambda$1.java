/*
 * Adapts NativeChatDetailActivity$8 to an RxJava Func1: the factory wraps the outer instance, and
 * each call hands its value to that class's static access$000 and returns the result.
 */
package com.cyrotec.app.mass.relationship.activity;

import rx.functions.Func1;

final /* synthetic */ class NativeChatDetailActivity$8$$Lambda$1 implements Func1 {
    private final NativeChatDetailActivity$8 arg$1;

    private NativeChatDetailActivity$8$$Lambda$1(NativeChatDetailActivity$8 outer) {
        this.arg$1 = outer;
    }

    public static Func1 lambdaFactory$(NativeChatDetailActivity$8 outer) {
        return new NativeChatDetailActivity$8$$Lambda$1(outer);
    }

    public Object call(Object obj) {
        return NativeChatDetailActivity$8.access$000(this.arg$1, obj);
    }
}
