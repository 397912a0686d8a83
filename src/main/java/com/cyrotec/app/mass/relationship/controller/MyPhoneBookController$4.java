/*
 * Relays each Boolean call-phone result to the RxEvents bus under its action string, where
 * subscribers to that action receive it.
 */
package com.cyrotec.app.mass.relationship.controller;

import com.cyrotec.app.mass.pluginConnector.SimpleEventCallback;
import com.cyrotec.app.rxbus.RxEvents;

 class MyPhoneBookController$4 extends SimpleEventCallback<Boolean> {
    final  MyPhoneBookController controller;

     MyPhoneBookController$4( MyPhoneBookController controller) {
        this.controller = controller;
    }

    @Override
    public void onEvent(Boolean result) {
        // Posted as received; this class adds no filtering or conversion.
        RxEvents.getInstance().post("com.cyrotec.app.mass.ACTION_CALL_PHONE_RESULT", result);
    }

}
