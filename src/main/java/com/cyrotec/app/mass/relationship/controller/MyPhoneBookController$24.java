/*
 * Runs notifyCacheChanges on its own thread, using the added list, removed list and refresh flag
 * captured when the thread was created. The work therefore happens off the thread that starts it.
 */
package com.cyrotec.app.mass.relationship.controller;

import java.util.List;

 class MyPhoneBookController$24 extends Thread {
    final  MyPhoneBookController controller;
    final  List contacts;
    final  List removedContacts;
    /**
     * Passed unchanged to notifyCacheChanges.
     */
    final  boolean forceRefresh;

     MyPhoneBookController$24( MyPhoneBookController controller,
                               List contacts, List removedContacts,
                               boolean forceRefresh) {
        this.controller = controller;
        this.contacts = contacts;
        this.removedContacts = removedContacts;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void run() {
        controller.notifyCacheChanges(contacts, removedContacts, forceRefresh);
    }
}
