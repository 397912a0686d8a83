package com.cyrotec.app.mass.relationship.controller;

import rx.functions.Action1;

/**
 * Forwards each Long published under the check-in-sys tag to checkInSysContacts, running on the
 * publishing thread.
 */
class MyPhoneBookController$$EventBinder$1 implements Action1<Long> {
    final MyPhoneBookController$$EventBinder binder;
    final MyPhoneBookController controller;

     MyPhoneBookController$$EventBinder$1(MyPhoneBookController$$EventBinder eventbinder, MyPhoneBookController mypbookcontroller) {
        this.binder = eventbinder;
        this.controller = mypbookcontroller;
    }

    @Override
    public void call(Long l) {
        onCheckInSys(l);
    }

    public void onCheckInSys(Long l) {
        controller.checkInSysContacts(l);
    }
}
