/*
 * Validates the server reply to a batch add. A non-error reply with at least one contact hands the
 * list to a worker thread. Errors, null or empty lists and transport failures all report false to
 * the callback when one is set.
 */
package com.cyrotec.app.mass.relationship.controller;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.relationship.api.UserCenterApi;

import org.apache.http.Header;

 class MyPhoneBookController$20 extends APICallback {
    final  MyPhoneBookController controller;
    final  MyPhoneBookController.CallBack callback;

     MyPhoneBookController$20( MyPhoneBookController controller,
                               MyPhoneBookController.CallBack callback) {
        this.controller = controller;
        this.callback = callback;
    }

    public void completedResponse(IAPIRequest req, IAPIResponse response) {
        if (response != null && !response.isStatusError()) {
            UserCenterApi.AddBatchContactsResponse tempResponse = (UserCenterApi.AddBatchContactsResponse) response;
            // The size() <= 0 test treats an empty list as failure, so the worker never receives
            // zero contacts.
            if (tempResponse == null || tempResponse.result == null || tempResponse.result.size() <= 0) {
                if(callback != null){
                    callback.onResult(false);
                }
            } else {
                new MyPhoneBookController$20$1(this, tempResponse).start();
            }
        } else {
            if(callback != null){
                callback.onResult(false);
            }
        }
    }

    @Override
    public void failedResponse(int statusCode, String responseString, Header headers[]) {
        // Runs the base failure handling before reporting false.
        super.failedResponse(statusCode, responseString, headers);
        if(callback != null){
            callback.onResult(false);
        }
    }
}
