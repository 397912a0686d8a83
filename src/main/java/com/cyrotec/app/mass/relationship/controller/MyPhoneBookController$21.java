/*
 * Checks the server reply to adding one contact. A non-error reply whose contact has a non-zero
 * customer_id goes to a worker thread for storage. Every other outcome, including transport
 * failure, reports false to the callback when one was given.
 */
package com.cyrotec.app.mass.relationship.controller;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.relationship.api.UserCenterApi;

import org.apache.http.Header;

 class MyPhoneBookController$21 extends APICallback {
    final  MyPhoneBookController controller;
    final  long customerId;
    final  MyPhoneBookController.CallBack callback;

     MyPhoneBookController$21( MyPhoneBookController controller, long customerId,
                               MyPhoneBookController.CallBack callback) {
        this.controller = controller;
        this.customerId = customerId;
        this.callback = callback;
    }

    public void completedResponse(IAPIRequest req, IAPIResponse response) {
        if (response != null && !response.isStatusError()) {
            // The cast expects an AddContactsResponse; any other response type throws
            // ClassCastException here without being caught.
            UserCenterApi.AddContactsResponse tempResponse = (UserCenterApi.AddContactsResponse) response;
            // A zero customer_id is treated the same as a missing result.
            if (tempResponse == null || tempResponse.result == null || tempResponse.result.customer_id == 0) {
                if(callback != null){
                    callback.onResult(false);
                }
            } else {
                new MyPhoneBookController$21$1(this, tempResponse).start();
            }
        } else {
            if(callback != null){
                callback.onResult(false);
            }
        }
    }

    @Override
    public void failedResponse(int statusCode, String responseString, Header headers[]) {
        // Base failure handling runs before false is reported.
        super.failedResponse(statusCode, responseString, headers);
        if(callback != null){
            callback.onResult(false);
        }
    }
}
