/*
 * Reacts to login and logout broadcasts. On logout it resets the controller's contact state, and
 * on login it rebuilds that state, notifying listeners in both cases.
 */
package com.cyrotec.app.mass.relationship.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;

import com.cyrotec.app.mass.YMTApp;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.relationship.RelationshipApp;

 class MyPhoneBookController$2 extends BroadcastReceiver {
    final  MyPhoneBookController controller;

     MyPhoneBookController$2( MyPhoneBookController controller) {
        this.controller = controller;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent != null && "logout".equals(intent.getAction())){
            RelationshipApp.getInstance().getPrefrences().setContactCount(0);
            // On logout the stored count is zeroed and listeners are notified before the cache is
            // cleared.
            controller.sendDataChanged(YMTApp.getContext());
            controller.clearCache();
        }else if("login".equals(intent.getAction()) && PhoneNumberManager.getInstance().isLogin()){
            // A stored count of zero triggers loadContactsInternal(null, false) before the cache
            // is rebuilt from the database.
            if(RelationshipApp.getInstance().getPrefrences().getContactCount() == 0){
                controller.loadContactsInternal(null,false);
            }
            SparseArray contactCache_new = controller.loadContactsFromDb();
            controller.contactCache = contactCache_new;
            controller.sendDataChanged(YMTApp.getContext());
        }
    }


}
