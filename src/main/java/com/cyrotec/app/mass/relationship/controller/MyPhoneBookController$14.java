/*
 * Comparator that orders YmtContacts by order_id; compare casts both arguments, so input of any
 * other type throws ClassCastException.
 */
package com.cyrotec.app.mass.relationship.controller;

import com.cyrotec.app.mass.relationship.apiEntity.YmtContacts;

import java.util.Comparator;

class MyPhoneBookController$14 implements Comparator {
    final MyPhoneBookController controller;

     MyPhoneBookController$14(MyPhoneBookController myPhoneBookController) {
        this.controller = myPhoneBookController;
    }

    @Override
    public int compare(Object obj, Object obj1) {
        return compareOrder((YmtContacts) obj, (YmtContacts) obj1);
    }

    // higher order_id first, nulls last
    public int compareOrder(YmtContacts ymtcontacts, YmtContacts ymtcontacts1) {
        // i stays 0 for equal order_id values; for example, order_id 5 against 3 returns -1 so the
        // 5 comes first, and two nulls return 0 through the identity check.
        int i = 0;
        if (ymtcontacts == ymtcontacts1) {
            return 0;
        }
        if (ymtcontacts == null) {
            return 1;
        }
        if (ymtcontacts1 == null) {
            i = -1;
        } else if (ymtcontacts1.order_id < ymtcontacts.order_id) {
            return -1;
        } else if (ymtcontacts1.order_id > ymtcontacts.order_id) {
            return 1;
        }
        return i;
    }
}
