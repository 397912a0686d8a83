/*
 * CallBack wrapper that records the outcome of a contact load on the controller before passing it
 * on. Success marks the data as loaded locally, and failure discards the cache, the contact list
 * and the grouped tags.
 */
package com.cyrotec.app.mass.relationship.controller;

import android.support.v4.util.ArrayMap;
import android.util.SparseArray;

import com.cyrotec.app.mass.relationship.RelationshipApp;

class MyPhoneBookController$11 implements MyPhoneBookController.CallBack {
    final MyPhoneBookController controller;
    final MyPhoneBookController.CallBack callBack;

     MyPhoneBookController$11(MyPhoneBookController myPhoneBookController, MyPhoneBookController.CallBack callBack) {
        this.controller = myPhoneBookController;
        this.callBack = callBack;
    }

    @Override
    public void onResult(boolean result) {
        if (result) {
            this.controller.loadedFromLocal = true;
            this.controller.loadingNetwork = false;
        } else {
            this.controller.loadedFromLocal = false;
            this.controller.loadingNetwork = false;
            this.controller.contactCache = new SparseArray();
            this.controller.ymtContactList = null;
            this.controller.groupedTags = new ArrayMap();
        }
        // The contacts state becomes 1 on both success and failure, and only after that is the
        // wrapped callback, if there is one, given the same result.
        RelationshipApp.getInstance().getPrefrences().setContactsState(1);
        if (this.callBack != null) {
            this.callBack.onResult(result);
        }
    }
}
