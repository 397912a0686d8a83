/*
 * Receives each String posted on the bus and hands it to the fragment's onEvent. The fragment
 * ignores the payload and only sets its static new-message flag.
 */
package com.cyrotec.app.mass.relationship.fragment;

import rx.functions.Action1;

class MessageCenterFragment$$EventBinder$1 implements Action1<String> {
    final MessageCenterFragment fragment;
    final MessageCenterFragment$$EventBinder binder;

    MessageCenterFragment$$EventBinder$1(MessageCenterFragment$$EventBinder binder, MessageCenterFragment fragment) {
        this.fragment = fragment;
        this.binder = binder;
    }

    @Override
    public void call(String p) {
        this.onEventReceived(p);
    }

    public void onEventReceived(String p) {
        this.fragment.onEvent(p);
    }
}
