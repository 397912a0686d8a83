/*
 * Shared, stateless Action1 that casts each emitted object to SparseArray and passes it to the
 * static MyPhoneBookController.access$2800; any other type fails with ClassCastException.
 */
package com.cyrotec.app.mass.relationship.controller;

import android.util.SparseArray;

import rx.functions.Action1;

final /* synthetic */ class MyPhoneBookController$$Lambda$2 implements Action1 {

    private static final MyPhoneBookController$$Lambda$2 instance = new MyPhoneBookController$$Lambda$2();

    private MyPhoneBookController$$Lambda$2() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    public void call(Object obj) {
        MyPhoneBookController.access$2800((SparseArray) obj);
    }
}
