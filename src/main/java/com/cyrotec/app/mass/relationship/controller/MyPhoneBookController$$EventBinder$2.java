/*
 * Subscriber for Long events on the call-phone tag: call passes each value through onCallPhone to
 * callPhone on the controller captured at bind time, on the publishing thread.
 */
package com.cyrotec.app.mass.relationship.controller;

import rx.functions.Action1;

class MyPhoneBookController$$EventBinder$2 implements Action1<Long> {
    final MyPhoneBookController$$EventBinder binder;
    final MyPhoneBookController controller;

     MyPhoneBookController$$EventBinder$2(MyPhoneBookController$$EventBinder eventbinder, MyPhoneBookController mypbookcontroller) {
        this.binder = eventbinder;
        this.controller = mypbookcontroller;
    }

    @Override
    public void call(Long l) {
        onCallPhone(l);
    }

    public void onCallPhone(Long l) {
        controller.callPhone(l);
    }
}
