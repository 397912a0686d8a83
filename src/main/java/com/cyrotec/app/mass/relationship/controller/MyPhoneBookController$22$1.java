/*
 * Saves an edited contact returned by the server on a worker thread and reports true.
 */
package com.cyrotec.app.mass.relationship.controller;

import com.cyrotec.app.mass.relationship.api.UserCenterApi;

 class MyPhoneBookController$22$1 extends Thread{
    final  MyPhoneBookController$22 outer;
    final  UserCenterApi.EditContactResponse response;

     MyPhoneBookController$22$1( MyPhoneBookController$22 outer,
                                 UserCenterApi.EditContactResponse response) {
        this.outer = outer;
        this.response = response;
    }

    @Override
    public void run(){
        // Unlike the add paths, no unread mark is set and the cache is not preloaded before
        // saveContact.
        outer.controller.saveContact(response.result, false);
        if(outer.callback != null){
            outer.callback.onResult(true);
        }
    }
}
