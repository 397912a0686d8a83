/*
 * Worker thread that hands the server's updated contacts, the request's contacts and the callback
 * to mergeContacts.
 */
package com.cyrotec.app.mass.relationship.controller;

import com.cyrotec.app.mass.relationship.api.UserCenterApi;

 class MyPhoneBookController$28$1 extends Thread {
    final  MyPhoneBookController$28 outer;
    final  UserCenterApi.UpdateYmtContactResponse response;

     MyPhoneBookController$28$1( MyPhoneBookController$28 outer,
                                 UserCenterApi.UpdateYmtContactResponse response) {
        this.outer = outer;
        this.response = response;
    }

    @Override
    public void run() {
        // Any result reported to the callback comes from mergeContacts; this thread does not call
        // it.
        outer.controller.mergeContacts(response.result, outer.contacts, outer.callback);
    }
}
