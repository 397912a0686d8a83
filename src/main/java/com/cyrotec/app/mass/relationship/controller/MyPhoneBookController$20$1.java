/*
 * Stores a batch of server-returned contacts on a worker thread, marking each one as newly added,
 * then reports true.
 */
package com.cyrotec.app.mass.relationship.controller;

import com.cyrotec.app.mass.relationship.api.UserCenterApi;
import com.cyrotec.app.mass.relationship.apiEntity.YmtContacts;

 class MyPhoneBookController$20$1 extends Thread {
    final  MyPhoneBookController$20 outer;
    final  UserCenterApi.AddBatchContactsResponse response;

     MyPhoneBookController$20$1( MyPhoneBookController$20 outer,
                                 UserCenterApi.AddBatchContactsResponse response) {
        this.outer = outer;
        this.response = response;
    }

    @Override
    public void run() {
        // The list is non-empty here because the response handler rejects null or empty results
        // before starting this thread. Each entry is marked by its own customer_id.
        for (YmtContacts contacts : response.result) {
            outer.controller.updateUnreadAdded(true, contacts.customer_id);
        }
        // Loads the cache from the database only when it is null or empty, before saveContacts
        // runs.
        if (outer.controller.contactCache == null || outer.controller.contactCache.size() == 0) {
            outer.controller.contactCache = outer.controller.loadContactsFromDb();
        }
        outer.controller.saveContacts(response.result, false);
        if(outer.callback != null){
            outer.callback.onResult(true);
        }
    }
}
