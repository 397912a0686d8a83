/*
 * Merges the contacts returned by the server with the contacts sent in the request, on a worker
 * thread.
 */
package com.cyrotec.app.mass.relationship.controller;

import com.cyrotec.app.mass.relationship.api.UserCenterApi;

 class MyPhoneBookController$27$1 extends Thread {
    final  MyPhoneBookController$27 outer;
    final  UserCenterApi.UpdateYmtContactResponse response;

     MyPhoneBookController$27$1( MyPhoneBookController$27 outer,
                                 UserCenterApi.UpdateYmtContactResponse response) {
        this.outer = outer;
        this.response = response;
    }

    @Override
    public void run() {
        // The callback is not called here; it is passed to mergeContacts along with both lists.
        outer.controller.mergeContacts(response.result, outer.contacts, outer.callback);
    }
}
