/*
 * Bridges the phone book controller's callback to the screen.
 */
package com.cyrotec.app.mass.relationship.activity;

import com.cyrotec.app.mass.relationship.controller.MyPhoneBookController;

class RemarkAndGroupActivity$6$2 implements MyPhoneBookController.CallBack {
    final /* synthetic */ RemarkAndGroupActivity$6 clickListener;

    RemarkAndGroupActivity$6$2(RemarkAndGroupActivity$6 outer) {
        this.clickListener = outer;
    }

    @Override
    public void onResult(boolean result) {
        // Posts the result to the UI thread because the Runnable touches the dialog, a toast and
        // the activity. runOnUiThread runs it at once if this is already the UI thread.
        this.clickListener.activity.runOnUiThread(new RemarkAndGroupActivity$6$2$1(this, result));
    }
}
