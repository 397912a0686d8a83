/*
 * Stateless Func1 shared as one instance through getInstance. Each call casts the emitted value to
 * YmtChatManager and returns whatever the activity's static access$10600 returns for it; a value
 * of another type fails with ClassCastException.
 */
package com.cyrotec.app.mass.relationship.activity;

import com.cyrotec.app.mass.relationship.manager.YmtChatManager;

import rx.functions.Func1;

final class NativeChatDetailActivity$$Lambda$11
    implements Func1 {

    private NativeChatDetailActivity$$Lambda$11() {
    }


    public static Func1 getInstance() {
        return instance;
    }

    public Object call(Object obj) {
        return NativeChatDetailActivity.access$10600((YmtChatManager)obj);
    }

    private static final NativeChatDetailActivity$$Lambda$11 instance = new NativeChatDetailActivity$$Lambda$11();

}
