/*
 * Records a newly added contact locally on a worker thread once the server has returned it, then
 * reports true.
 */
package com.cyrotec.app.mass.relationship.controller;

import com.cyrotec.app.mass.relationship.api.UserCenterApi;

 class MyPhoneBookController$19$1 extends Thread{
    final  MyPhoneBookController$19 outer;
    final  UserCenterApi.AddContactsResponse response;

     MyPhoneBookController$19$1( MyPhoneBookController$19 outer,
                                 UserCenterApi.AddContactsResponse response) {
        this.outer = outer;
        this.response = response;
    }

    @Override
    public void run(){
        // Marks the id the caller asked to add, not the customer_id carried in the response.
        outer.controller.updateUnreadAdded(true, outer.customerId);
        // The cache is loaded from the database only when it is null or empty, so it is populated
        // before saveContact runs.
        if (outer.controller.contactCache == null || outer.controller.contactCache.size() == 0) {
            outer.controller.contactCache = outer.controller.loadContactsFromDb();
        }
        outer.controller.saveContact(response.result, false);
        if(outer.callback != null){
            outer.callback.onResult(true);
        }
    }
}
