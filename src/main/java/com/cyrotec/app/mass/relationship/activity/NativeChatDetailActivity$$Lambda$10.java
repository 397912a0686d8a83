/*
 * Stateless Action1 shared as one instance through getInstance. Each call casts the emitted value
 * to YmtChatManager and hands it to the activity's static access$10500; a value of another type
 * fails with ClassCastException.
 */
package com.cyrotec.app.mass.relationship.activity;

import com.cyrotec.app.mass.relationship.manager.YmtChatManager;

import rx.functions.Action1;

final class NativeChatDetailActivity$$Lambda$10
    implements Action1 {

    private NativeChatDetailActivity$$Lambda$10() {
    }


    public static Action1 getInstance() {
        return instance;
    }

    public void call(Object obj) {
        NativeChatDetailActivity.access$10500((YmtChatManager)obj);
    }

    private static final NativeChatDetailActivity$$Lambda$10 instance = new NativeChatDetailActivity$$Lambda$10();

}
