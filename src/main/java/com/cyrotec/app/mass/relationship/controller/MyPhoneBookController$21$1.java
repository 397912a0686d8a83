/*
 * Saves the single contact returned by the server on a worker thread, after marking the requested
 * id as newly added, then reports true.
 */
package com.cyrotec.app.mass.relationship.controller;

import com.cyrotec.app.mass.relationship.api.UserCenterApi;

 class MyPhoneBookController$21$1 extends Thread{
    final  MyPhoneBookController$21 outer;
    final  UserCenterApi.AddContactsResponse response;

     MyPhoneBookController$21$1( MyPhoneBookController$21 outer,
                                 UserCenterApi.AddContactsResponse response) {
        this.outer = outer;
        this.response = response;
    }

    @Override
    public void run(){
        // The mark uses the customerId captured by the response handler, not the id in the
        // response.
        outer.controller.updateUnreadAdded(true, outer.customerId);
        // A null or empty cache is filled from the database first, so saveContact works against
        // loaded data.
        if (outer.controller.contactCache == null || outer.controller.contactCache.size() == 0) {
            outer.controller.contactCache = outer.controller.loadContactsFromDb();
        }
        outer.controller.saveContact(response.result, false);
        if(outer.callback != null){
            outer.callback.onResult(true);
        }
    }
}
