/*
 * Calls the controller's loadAfterSync when run, on whichever thread executes this Runnable.
 */
package com.cyrotec.app.mass.relationship.controller;

 class MyPhoneBookController$25 implements Runnable {
    final  MyPhoneBookController controller;

     MyPhoneBookController$25( MyPhoneBookController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.loadAfterSync();
    }
}
