/*
 * Subscriber for Long events on the check-in-phone-book tag: call passes each value through
 * onCheckInPhoneBook to checkInPhoneBook on the controller captured at bind time, on the
 * publishing thread.
 */
package com.cyrotec.app.mass.relationship.controller;

import rx.functions.Action1;

class MyPhoneBookController$$EventBinder$3 implements Action1<Long> {
    final MyPhoneBookController$$EventBinder binder;
    final MyPhoneBookController controller;

     MyPhoneBookController$$EventBinder$3(MyPhoneBookController$$EventBinder eventbinder, MyPhoneBookController mypbookcontroller) {
        this.binder = eventbinder;
        this.controller = mypbookcontroller;
    }

    @Override
    public void call(Long l) {
        onCheckInPhoneBook(l);
    }

    public void onCheckInPhoneBook(Long l) {
        controller.checkInPhoneBook(l);
    }
}
