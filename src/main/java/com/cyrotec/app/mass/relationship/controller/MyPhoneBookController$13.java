/*
 * APICallback for uploading a contact list. On a usable response it sets upload status 1, passes
 * the list to MyPhoneBookController.access$1100 and reports true. On a null, status-error or
 * failed response it dismisses the progress dialog and reports false.
 */
package com.cyrotec.app.mass.relationship.controller;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.plugin.common.util.DialogHelper;

import java.util.List;

import org.apache.http.Header;

class MyPhoneBookController$13 extends APICallback {
    final MyPhoneBookController controller;
    final List list;
    final MyPhoneBookController.CallBack callBack;

     MyPhoneBookController$13(MyPhoneBookController myPhoneBookController, List list, MyPhoneBookController.CallBack callBack) {
        this.controller = myPhoneBookController;
        this.list = list;
        this.callBack = callBack;
    }

    public void completedResponse(IAPIRequest iapirequest, IAPIResponse iapiresponse) {
        // A null or status-error response dismisses the progress dialog and reports false.
        if (iapiresponse != null && !iapiresponse.isStatusError()) {
            // This success path leaves the progress dialog open; only the failure paths here
            // dismiss it.
            this.controller.updateUploadStatus(1);
            MyPhoneBookController.access$1100(this.controller, this.list);
            if (this.callBack != null) {
                this.callBack.onResult(true);
            }
            return;
        }
        DialogHelper.dismissProgressDialog();
        if (this.callBack != null) {
            this.callBack.onResult(false);
        }
    }

    @Override
    public void failedResponse(int i, String s, Header[] aheader) {
        // The base class handles the failure first, and then the dialog is closed and the
        // callback, if there is one, receives false.
        super.failedResponse(i, s, aheader);
        DialogHelper.dismissProgressDialog();
        if (this.callBack != null) {
            this.callBack.onResult(false);
        }
    }
}
