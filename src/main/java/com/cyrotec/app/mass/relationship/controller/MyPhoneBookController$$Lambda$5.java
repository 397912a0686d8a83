/*
 * Stateless singleton CallBack whose onResult passes the boolean straight to the static
 * MyPhoneBookController.access$3100; the shared instance holds no reference to any controller.
 */
package com.cyrotec.app.mass.relationship.controller;

final /* synthetic */ class MyPhoneBookController$$Lambda$5 implements MyPhoneBookController.CallBack {

    private static final MyPhoneBookController$$Lambda$5 instance = new MyPhoneBookController$$Lambda$5();

    private MyPhoneBookController$$Lambda$5() {
    }

    public static MyPhoneBookController.CallBack getInstance() {
        return instance;
    }

    @Override
    public void onResult(boolean result) {
        MyPhoneBookController.access$3100(result);
    }
}
