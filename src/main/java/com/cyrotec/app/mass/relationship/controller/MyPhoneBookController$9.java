/*
 * Background thread that runs one local contact load on the controller. Under the controller's
 * lock it skips the run if a network or local load is flagged. Otherwise it flags a local load,
 * runs loadContactsInternal and then clears the flag.
 */
package com.cyrotec.app.mass.relationship.controller;

class MyPhoneBookController$9 extends Thread {
    MyPhoneBookController$9(MyPhoneBookController controller, MyPhoneBookController.CallBack callBack, boolean flag) {
        this.controller = controller;
        this.callBack = callBack;
        this.flag = flag;
    }

    final /* synthetic */ MyPhoneBookController controller;
    final /* synthetic */ MyPhoneBookController.CallBack callBack;
    final /* synthetic */ boolean flag;

    @Override
    public void run() {

        synchronized (controller) {
            if (controller.loadingNetwork || controller.loadingLocal) {// 防止多次加载
                return;
            }

            // Set in the same synchronized block as the check, so two threads cannot both get past
            // it.
            controller.loadingLocal = true;
        }
        // Runs without holding the lock, so other threads can still read the flags while the load
        // is in progress.
        controller.loadContactsInternal(callBack, flag);
        synchronized (controller) {
            controller.loadingLocal = false;
        }

    }
}
