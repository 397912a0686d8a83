/*
 * Subscriber for Long events on the remove-phone-book tag: call passes each value through
 * onRemovePhoneBook to removePhoneBook on the controller captured at bind time, on the publishing
 * thread.
 */
package com.cyrotec.app.mass.relationship.controller;

import rx.functions.Action1;

class MyPhoneBookController$$EventBinder$4 implements Action1<Long> {
    final MyPhoneBookController$$EventBinder binder;
    final MyPhoneBookController controller;

     MyPhoneBookController$$EventBinder$4(MyPhoneBookController$$EventBinder eventbinder, MyPhoneBookController mypbookcontroller) {
        this.binder = eventbinder;
        this.controller = mypbookcontroller;
    }

    @Override
    public void call(Long l) {
        onRemovePhoneBook(l);
    }

    public void onRemovePhoneBook(Long l) {
        controller.removePhoneBook(l);
    }
}
