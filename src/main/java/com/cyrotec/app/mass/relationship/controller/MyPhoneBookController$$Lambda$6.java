/*
 * Stateless singleton CallBack whose onResult passes the boolean straight to the static
 * MyPhoneBookController.access$3200; the shared instance holds no reference to any controller.
 */
package com.cyrotec.app.mass.relationship.controller;

final /* synthetic */ class MyPhoneBookController$$Lambda$6 implements MyPhoneBookController.CallBack {

    private static final MyPhoneBookController$$Lambda$6 instance = new MyPhoneBookController$$Lambda$6();

    private MyPhoneBookController$$Lambda$6() {
    }

    public static MyPhoneBookController.CallBack getInstance() {
        return instance;
    }

    @Override
    public void onResult(boolean result) {
        MyPhoneBookController.access$3200(result);
    }
}
