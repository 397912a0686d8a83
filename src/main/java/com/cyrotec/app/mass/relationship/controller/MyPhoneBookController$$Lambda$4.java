/*
 * Stateless singleton Action1 that casts each emitted object to Long and hands it to the static
 * MyPhoneBookController.access$3000.
 */
package com.cyrotec.app.mass.relationship.controller;

import rx.functions.Action1;

final /* synthetic */ class MyPhoneBookController$$Lambda$4 implements Action1 {

    private static final MyPhoneBookController$$Lambda$4 instance = new MyPhoneBookController$$Lambda$4();

    private MyPhoneBookController$$Lambda$4() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    public void call(Object obj) {
        MyPhoneBookController.access$3000((Long) obj);
    }
}
