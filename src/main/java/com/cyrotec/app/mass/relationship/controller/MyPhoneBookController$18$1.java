/*
 * Finishes a confirmed contact removal on a worker thread, using the controller, callback and
 * customer id held by the response handler that started it. The local contacts file, the database
 * row and three in-memory collections are purged for that id. The list is rebuilt whether or not
 * the database delete succeeded. Only a successful delete also updates the unread mark and
 * broadcasts the change.
 */
package com.cyrotec.app.mass.relationship.controller;

import com.cyrotec.app.mass.YMTApp;
import com.cyrotec.app.mass.relationship.apiEntity.YmtContacts;
import com.cyrotec.app.mass.relationship.database.YmtContactDB;
import com.cyrotec.app.mass.relationship.util.FilePersistenceUtil;

 class MyPhoneBookController$18$1 extends Thread {
    /**
     * Handler that started this thread; all state read here comes through its controller,
     * customerId and callback fields.
     */
    final  MyPhoneBookController$18 outer;

     MyPhoneBookController$18$1( MyPhoneBookController$18 outer) {
        this.outer = outer;
    }

    // Removes the contact from the database and the in-memory caches, then reports success
    @Override
    public void run() {
        {
            // The saved contacts file is blanked first and rewritten by saveContactsToSd on both
            // branches.
            FilePersistenceUtil.saveText("",this.outer.controller.contactsFilePath);
            // The id goes to the database as its decimal string, and the return value tells
            // whether a row was deleted.
            boolean result = YmtContactDB.getInstance(YMTApp.getContext()).deleteContactByCustomerId(String.valueOf(this.outer.customerId));
            if(result){
                // Only a confirmed database delete calls updateUnreadAdded, with false, for this
                // id.
                this.outer.controller.updateUnreadAdded(false,this.outer.customerId);
                this.outer.controller.saveContactsToSd();
                if(this.outer.controller.contactCache != null && this.outer.controller.contactCache.size() > 0){
                    // contactCache is keyed by the hash code of the id's decimal string, so id 42
                    // uses key "42".hashCode() = 52*31 + 50 = 1662. The null and size checks skip
                    // the call when the cache was never loaded or is empty.
                    this.outer.controller.contactCache.remove(String.valueOf(this.outer.customerId).hashCode());
                }
                if(this.outer.controller.cachedContacts != null && this.outer.controller.cachedContacts.size() > 0){
                    // Removal goes through YmtContacts equality, matched against a new object
                    // built only from the id.
                    this.outer.controller.cachedContacts.remove(new YmtContacts(this.outer.customerId));
                }
                if(this.outer.controller.ymtContactList != null && this.outer.controller.ymtContactList.size() > 0){
                    this.outer.controller.ymtContactList.remove(new YmtContacts(this.outer.customerId));
                }
                this.outer.controller.rebuildContactList();
                // Listeners are told of the change only here. The failure branch below purges the
                // same collections but skips both the unread update and this broadcast.
                this.outer.controller.sendDataChanged(YMTApp.getContext());
            }else{
                this.outer.controller.saveContactsToSd();
                if(this.outer.controller.contactCache != null && this.outer.controller.contactCache.size() > 0){
                    this.outer.controller.contactCache.remove(String.valueOf(this.outer.customerId).hashCode());
                }
                if(this.outer.controller.cachedContacts != null && this.outer.controller.cachedContacts.size() > 0){
                    this.outer.controller.cachedContacts.remove(new YmtContacts(this.outer.customerId));
                }
                if(this.outer.controller.ymtContactList != null && this.outer.controller.ymtContactList.size() > 0){
                    this.outer.controller.ymtContactList.remove(new YmtContacts(this.outer.customerId));
                }
                this.outer.controller.rebuildContactList();
            }
            // The callback gets true on both branches. Only the callback is skipped when none
            // was given.
            if(this.outer.callback != null){
                this.outer.callback.onResult(true);
            }
        }
    }
}
