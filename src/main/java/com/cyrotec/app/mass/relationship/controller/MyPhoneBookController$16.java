/*
 * Runnable that shows the progress dialog over whichever activity RelationshipApp reports as
 * current when run executes, not when the Runnable was created.
 */
package com.cyrotec.app.mass.relationship.controller;

import com.cyrotec.app.mass.relationship.RelationshipApp;
import com.cyrotec.app.plugin.common.util.DialogHelper;

class MyPhoneBookController$16 implements Runnable {
    final MyPhoneBookController controller;

     MyPhoneBookController$16(MyPhoneBookController myPhoneBookController) {
        this.controller = myPhoneBookController;
    }

    @Override
    public void run() {
        DialogHelper.showProgressDialog(RelationshipApp.getInstance().getCurrentActivity());
    }
}
