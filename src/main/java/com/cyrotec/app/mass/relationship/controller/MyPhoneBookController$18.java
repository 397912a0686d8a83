/*
 * Handles the server reply to a contact removal. A non-error reply hands the local cleanup to a
 * new worker thread, and a null or error reply or a transport failure reports false to the
 * caller's callback.
 */
package com.cyrotec.app.mass.relationship.controller;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.pluginConnector.APICallback;

import org.apache.http.Header;

 class MyPhoneBookController$18 extends APICallback {
    final  MyPhoneBookController controller;
    final  MyPhoneBookController.CallBack callback;
    /**
     * Id of the contact being removed, read by the worker thread when it runs.
     */
    final  long customerId;

     MyPhoneBookController$18( MyPhoneBookController controller,
                               MyPhoneBookController.CallBack callback, long customerId) {
        this.controller = controller;
        this.callback = callback;
        this.customerId = customerId;
    }

    public void completedResponse(IAPIRequest req, IAPIResponse response) {
        if(response != null && !response.isStatusError()){
            new MyPhoneBookController$18$1(this).start();
        }else{
            if(callback != null){
                callback.onResult(false);
            }
        }
    }

    @Override
    public void failedResponse(int statusCode, String responseString, Header headers[]) {
        // The base failure handling runs first, then false is reported; a null callback is
        // skipped.
        super.failedResponse(statusCode, responseString, headers);
        if(callback != null){
            callback.onResult(false);
        }
    }
}
