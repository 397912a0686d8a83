/*
 * Runnable that sets the stored contacts state to 0 when the YmtContactDB table check reports no
 * table, and otherwise leaves the preference unchanged; it reads no field of the controller it
 * captures.
 */
package com.cyrotec.app.mass.relationship.controller;

import com.cyrotec.app.mass.YMTApp;
import com.cyrotec.app.mass.relationship.RelationshipApp;
import com.cyrotec.app.mass.relationship.database.YmtContactDB;

class MyPhoneBookController$1 implements Runnable {
    final MyPhoneBookController controller;

     MyPhoneBookController$1(MyPhoneBookController myPhoneBookController) {
        this.controller = myPhoneBookController;
    }

    @Override
    public void run() {
        if (!YmtContactDB.getInstance(YMTApp.getContext()).checkTableExists()) {
            RelationshipApp.getInstance().getPrefrences().setContactsState(0);
        }
    }
}
