/*
 * Thread that, once started, passes the captured controller and list to the static
 * MyPhoneBookController.access$1400, so that work runs off the caller's thread.
 */
package com.cyrotec.app.mass.relationship.controller;

import java.util.List;

class MyPhoneBookController$15 extends Thread {
    final MyPhoneBookController controller;
    final List list;

     MyPhoneBookController$15(MyPhoneBookController myPhoneBookController, List list) {
        this.controller = myPhoneBookController;
        this.list = list;
    }

    @Override
    public void run() {
        MyPhoneBookController.access$1400(this.controller, this.list);
    }
}
