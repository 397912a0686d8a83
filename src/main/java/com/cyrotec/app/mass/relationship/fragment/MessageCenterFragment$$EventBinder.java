/*
 * Subscribes one fragment to String events tagged "setHasNewMsg" on the shared RxEvents bus. It
 * returns an UnBinder that holds that single subscription, which onCreateBody stores and onDestroy
 * unbinds.
 */
package com.cyrotec.app.mass.relationship.fragment;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import rx.schedulers.Schedulers;

public final class MessageCenterFragment$$EventBinder implements IEventBinder<MessageCenterFragment> {
    public MessageCenterFragment$$EventBinder() {
    }

    @Override
    public UnBinder binding(MessageCenterFragment fragment) {
        return this.bindFragment((MessageCenterFragment) fragment);
    }

    public UnBinder bindFragment(MessageCenterFragment fragment) {
        UnBinder binder = new UnBinder();
        // Schedulers.immediate runs the callback on the thread that posts the event, with no hop
        // to another scheduler.
        binder.add(RxEvents.getInstance().asObservable(String.class, new String[]{"setHasNewMsg"}).observeOn(Schedulers.immediate()).subscribe(new MessageCenterFragment$$EventBinder$1(this, fragment)));
        return binder;
    }
}
