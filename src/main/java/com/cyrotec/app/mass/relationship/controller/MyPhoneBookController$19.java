/*
 * Checks the server reply to adding one contact. If the reply carries a contact with a non-zero
 * customer_id, a worker thread is started to store it. Errors, a missing result, a zero id and
 * transport failures all report false.
 */
package com.cyrotec.app.mass.relationship.controller;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.relationship.api.UserCenterApi;

import org.apache.http.Header;

 class MyPhoneBookController$19 extends APICallback {
    final  MyPhoneBookController controller;
    final  long customerId;
    final  MyPhoneBookController.CallBack callback;

     MyPhoneBookController$19( MyPhoneBookController controller,
                               long customerId, MyPhoneBookController.CallBack callback) {
        this.controller = controller;
        this.customerId = customerId;
        this.callback = callback;
    }

    public void completedResponse(IAPIRequest req, IAPIResponse response) {
        if (response != null && !response.isStatusError()) {
            // The cast assumes the request produced an AddContactsResponse; a response of another
            // type throws ClassCastException, which this method does not catch.
            UserCenterApi.AddContactsResponse tempResponse = (UserCenterApi.AddContactsResponse) response;
            // A customer_id of 0 counts as no contact returned, so it reports false and nothing is
            // saved.
            if (tempResponse == null || tempResponse.result == null || tempResponse.result.customer_id == 0) {
                if(callback != null){
                    callback.onResult(false);
                }
            } else {
                new MyPhoneBookController$19$1(this, tempResponse).start();
            }
        } else {
            if(callback != null){
                callback.onResult(false);
            }
        }
    }

    @Override
    public void failedResponse(int statusCode, String responseString, Header headers[]) {
        // Base failure handling first, then false to the callback if one was given.
        super.failedResponse(statusCode, responseString, headers);
        if(callback != null){
            callback.onResult(false);
        }
    }
}
