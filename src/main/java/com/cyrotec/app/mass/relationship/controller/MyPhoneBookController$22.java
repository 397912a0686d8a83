/*
 * Checks the server reply to a contact edit. A non-error reply with a non-null result is saved by
 * a worker thread, and anything else reports false.
 */
package com.cyrotec.app.mass.relationship.controller;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.relationship.api.UserCenterApi;

import org.apache.http.Header;

 class MyPhoneBookController$22 extends APICallback {
    final  MyPhoneBookController controller;
    final  MyPhoneBookController.CallBack callback;

     MyPhoneBookController$22( MyPhoneBookController controller,
                               MyPhoneBookController.CallBack callback) {
        this.controller = controller;
        this.callback = callback;
    }

    public void completedResponse(IAPIRequest req, IAPIResponse response) {
        if (response != null && !response.isStatusError()) {
            UserCenterApi.EditContactResponse tempResponse = (UserCenterApi.EditContactResponse) response;
            // Only a null result is rejected; there is no customer_id check as in the add
            // handlers.
            if (tempResponse == null || tempResponse.result == null) {
                if(callback != null){
                    callback.onResult(false);
                }
            } else {
                new MyPhoneBookController$22$1(this, tempResponse).start();
            }
        } else {
            if(callback != null){
                callback.onResult(false);
            }
        }
    }

    @Override
    public void failedResponse(int statusCode, String responseString, Header headers[]) {
        // Base failure handling first, then false if a callback is set.
        super.failedResponse(statusCode, responseString, headers);
        if(callback != null){
            callback.onResult(false);
        }
    }
}
