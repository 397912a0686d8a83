/*
 * Stateless singleton Func1 that maps each emitted MyPhoneBookController to whatever its
 * loadContactsFromDb returns.
 */
package com.cyrotec.app.mass.relationship.controller;

import rx.functions.Func1;

final /* synthetic */ class MyPhoneBookController$$Lambda$1 implements Func1 {

    private static final MyPhoneBookController$$Lambda$1 instance = new MyPhoneBookController$$Lambda$1();

    private MyPhoneBookController$$Lambda$1() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    public Object call(Object obj) {
        return ((MyPhoneBookController) obj).loadContactsFromDb();
    }
}
