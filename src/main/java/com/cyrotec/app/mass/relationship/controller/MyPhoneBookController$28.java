/*
 * Handles the reply to a contact update request. Only a non-error reply with a non-empty result
 * list reaches mergeContacts, through a new worker thread. Every other outcome sends false to the
 * callback when one is set.
 */
package com.cyrotec.app.mass.relationship.controller;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.relationship.api.UserCenterApi;

import java.util.List;

import org.apache.http.Header;

 class MyPhoneBookController$28 extends APICallback {
    final  MyPhoneBookController controller;
    /**
     * The request's contact list, kept so the worker can merge the server result with it.
     */
    final  List contacts;
    final  MyPhoneBookController.CallBack callback;

     MyPhoneBookController$28( MyPhoneBookController controller,
                               List contacts, MyPhoneBookController.CallBack callback) {
        this.controller = controller;
        this.contacts = contacts;
        this.callback = callback;
    }

    public void completedResponse(IAPIRequest req, IAPIResponse response) {
        if (response != null && !response.isStatusError()) {
            UserCenterApi.UpdateYmtContactResponse tempResponse = (UserCenterApi.UpdateYmtContactResponse) response;
            // A null or empty result list reports false instead of starting the merge.
            if (tempResponse == null || tempResponse.result == null || tempResponse.result.size() <= 0) {
                if(callback != null){
                    callback.onResult(false);
                }
            } else {
                new MyPhoneBookController$28$1(this, tempResponse).start();
            }
        } else {
            if(callback != null){
                callback.onResult(false);
            }
        }
    }

    @Override
    public void failedResponse(int statusCode, String responseString, Header headers[]) {
        // Unlike the add and edit handlers, the base failedResponse is not invoked before false is
        // reported.
        if(callback != null){
            callback.onResult(false);
        }
    }
}
