/*
 * Shows a notice listing the given contacts with a fixed message string, using the application
 * context.
 */
package com.cyrotec.app.mass.relationship.controller;

import com.cyrotec.app.mass.YMTApp;

import java.util.ArrayList;

 class MyPhoneBookController$23 implements Runnable {
    final  MyPhoneBookController controller;
    /**
     * Contacts to list in the notice, passed on as received.
     */
    final  ArrayList contacts;

     MyPhoneBookController$23( MyPhoneBookController controller,
                               ArrayList contacts) {
        this.controller = controller;
        this.contacts = contacts;
    }

    @Override
    public void run() {
        controller.showContactsNotice(
                YMTApp.getContext(), contacts, "已经在示例平台的联系人");
    }
}
