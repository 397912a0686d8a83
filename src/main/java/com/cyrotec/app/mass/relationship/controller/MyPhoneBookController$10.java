/*
 * Runnable that reports success to an optional CallBack: run calls onResult(true) when a callback
 * was supplied and does nothing when it is null.
 */
package com.cyrotec.app.mass.relationship.controller;

class MyPhoneBookController$10 implements Runnable {
    final MyPhoneBookController controller;
    final MyPhoneBookController.CallBack callBack;

     MyPhoneBookController$10(MyPhoneBookController myPhoneBookController, MyPhoneBookController.CallBack callBack) {
        this.controller = myPhoneBookController;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        if (this.callBack != null) {
            this.callBack.onResult(true);
        }
    }
}
