/*
 * Subscriber for Intent events on the add-phone-book tag: call passes each Intent unchanged
 * through onAddPhoneBook to addPhoneBook on the controller captured at bind time, on the thread
 * that posted it.
 */
package com.cyrotec.app.mass.relationship.controller;

import android.content.Intent;

import rx.functions.Action1;

class MyPhoneBookController$$EventBinder$5 implements Action1<Intent> {
    final MyPhoneBookController$$EventBinder binder;
    final MyPhoneBookController controller;

     MyPhoneBookController$$EventBinder$5(MyPhoneBookController$$EventBinder eventbinder, MyPhoneBookController mypbookcontroller) {
        this.binder = eventbinder;
        this.controller = mypbookcontroller;
    }

    @Override
    public void call(Intent intent) {
        onAddPhoneBook(intent);
    }

    public void onAddPhoneBook(Intent intent) {
        controller.addPhoneBook(intent);
    }
}
