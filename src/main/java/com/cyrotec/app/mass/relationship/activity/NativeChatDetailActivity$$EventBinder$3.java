/*
 * Receives each value emitted on the bus subscription it is attached to and passes it unchanged to
 * the activity's refreshDataSet. The binder that creates it picks the topic and keeps the
 * subscription.
 */
package com.cyrotec.app.mass.relationship.activity;

import rx.functions.Action1;

class NativeChatDetailActivity$$EventBinder$3
    implements Action1<Object> {
    public void call(Object obj) {
        activity.refreshDataSet(obj);
    }

    final NativeChatDetailActivity$$EventBinder binder;

    final NativeChatDetailActivity activity;

    NativeChatDetailActivity$$EventBinder$3(NativeChatDetailActivity$$EventBinder nativechatdetailactivity_eventbinder, NativeChatDetailActivity nativechatdetailactivity) {
        this.binder = nativechatdetailactivity_eventbinder;
        activity = nativechatdetailactivity;
    }
}
