/*
 * Receives each value emitted on the bus subscription it is attached to and passes it unchanged to
 * the activity's showAnalysisTip. The binder that creates it picks the topic and keeps the
 * subscription.
 */
package com.cyrotec.app.mass.relationship.activity;

import rx.functions.Action1;

class NativeChatDetailActivity$$EventBinder$1
    implements Action1<Object> {
    public void call(Object obj) {
        activity.showAnalysisTip(obj);
    }

    final NativeChatDetailActivity$$EventBinder binder;

    final NativeChatDetailActivity activity;

    NativeChatDetailActivity$$EventBinder$1(NativeChatDetailActivity$$EventBinder nativechatdetailactivity_eventbinder, NativeChatDetailActivity nativechatdetailactivity) {
        this.binder = nativechatdetailactivity_eventbinder;
        activity = nativechatdetailactivity;
    }
}
