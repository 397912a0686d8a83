/*
 * Wires one MyPhoneBookController to six RxEvents tags. bindEvents subscribes one Action1 per tag,
 * and each Action1 forwards the payload to one controller method. It collects all six
 * subscriptions in a single UnBinder and returns it. Four tags carry Long payloads and two carry
 * Intents, and observeOn(Schedulers.immediate()) keeps delivery on the thread that posts the
 * event.
 */
package com.cyrotec.app.mass.relationship.controller;

import android.content.Intent;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import rx.schedulers.Schedulers;

public final class MyPhoneBookController$$EventBinder implements IEventBinder<MyPhoneBookController> {
    /**
     * Entry point for IEventBinder; it only delegates, so both methods return the same kind of
     * UnBinder.
     */
    public com.cyrotec.app.rxbus.UnBinder binding(MyPhoneBookController obj) {
        return bindEvents(obj);
    }

    /**
     * Each call creates fresh subscriptions and a fresh UnBinder, and the returned UnBinder is the
     * only handle on them that this class keeps.
     */
    public com.cyrotec.app.rxbus.UnBinder bindEvents(MyPhoneBookController mypbookcontroller) {
        com.cyrotec.app.rxbus.UnBinder unbinder = new com.cyrotec.app.rxbus.UnBinder();
        // Each subscription pairs one tag with the payload class it is requested for, and the
        // Action1 receives the binder and the controller so it can reach the target method.
        unbinder.add(RxEvents.getInstance().asObservable(Long.class,new String[]{"com.cyrotec.app.mass.phone_book_CHECK_IN_SYS_CONSTANT"}).observeOn(Schedulers.immediate()).subscribe(new MyPhoneBookController$$EventBinder$1(this,mypbookcontroller)));
        unbinder.add(RxEvents.getInstance().asObservable(Long.class,new String[]{"com.cyrotec.app.mass.phone_book_CALL_PHONE"}).observeOn(Schedulers.immediate()).subscribe(new MyPhoneBookController$$EventBinder$2(this,mypbookcontroller)));
        unbinder.add(RxEvents.getInstance().asObservable(Long.class,new String[]{"com.cyrotec.app.mass.phone_book_CHECK_IN_PHONE_BOOK"}).observeOn(Schedulers.immediate()).subscribe(new MyPhoneBookController$$EventBinder$3(this,mypbookcontroller)));
        unbinder.add(RxEvents.getInstance().asObservable(Long.class,new String[]{"com.cyrotec.app.mass.phone_book_REMOVE_PHONE_BOOK"}).observeOn(Schedulers.immediate()).subscribe(new MyPhoneBookController$$EventBinder$4(this,mypbookcontroller)));
        unbinder.add(RxEvents.getInstance().asObservable(Intent.class,new String[]{"com.cyrotec.app.mass.phone_book_ADD_PHONE_BOOK"}).observeOn(Schedulers.immediate()).subscribe(new MyPhoneBookController$$EventBinder$5(this,mypbookcontroller)));
        unbinder.add(RxEvents.getInstance().asObservable(Intent.class,new String[]{"com.cyrotec.app.mass.phone_book_BATCH_ADD_PHONE_BOOK"}).observeOn(Schedulers.immediate()).subscribe(new MyPhoneBookController$$EventBinder$6(this,mypbookcontroller)));
        return unbinder;
    }
}
