/*
 * Subscriber for Intent events on the batch-add-phone-book tag: call passes each Intent unchanged
 * through onBatchAddPhoneBook to batchAddPhoneBook on the controller captured at bind time, on the
 * thread that posted it.
 */
package com.cyrotec.app.mass.relationship.controller;

import android.content.Intent;

import rx.functions.Action1;

class MyPhoneBookController$$EventBinder$6 implements Action1<Intent> {
    final MyPhoneBookController$$EventBinder binder;
    final MyPhoneBookController controller;

     MyPhoneBookController$$EventBinder$6(MyPhoneBookController$$EventBinder eventbinder, MyPhoneBookController mypbookcontroller) {
        this.binder = eventbinder;
        this.controller = mypbookcontroller;
    }

    @Override
    public void call(Intent intent) {
        onBatchAddPhoneBook(intent);
    }

    public void onBatchAddPhoneBook(Intent intent) {
        controller.batchAddPhoneBook(intent);
    }
}
