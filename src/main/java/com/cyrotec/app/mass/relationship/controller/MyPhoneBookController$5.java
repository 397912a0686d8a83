/*
 * Implements the controller's CallBack by posting each result flag to the RxEvents bus under the
 * remove-phone-book action.
 */
package com.cyrotec.app.mass.relationship.controller;

import com.cyrotec.app.rxbus.RxEvents;

 class MyPhoneBookController$5 implements MyPhoneBookController.CallBack {
    final  MyPhoneBookController controller;

     MyPhoneBookController$5( MyPhoneBookController controller) {
        this.controller = controller;
    }


    @Override
    public void onResult(boolean r) {
        RxEvents.getInstance().post("com.cyrotec.app.mass.ACTION_REMOVE_PHONE_BOOK_RESULT", r);
    }

}
