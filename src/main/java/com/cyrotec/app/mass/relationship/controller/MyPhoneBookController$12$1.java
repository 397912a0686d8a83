/*
 * Delayed Runnable that the download callback posts on the main looper; run clears the network
 * flag and empties the controller's cache, contact list and grouped tags, which it reaches through
 * the outer callback.
 */
package com.cyrotec.app.mass.relationship.controller;

import android.support.v4.util.ArrayMap;
import android.util.SparseArray;

class MyPhoneBookController$12$1 implements Runnable {
    final MyPhoneBookController$12 outer;

     MyPhoneBookController$12$1(MyPhoneBookController$12 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // drop the incomplete download so the next load starts over
        outer.controller.loadingNetwork = false;
        outer.controller.contactCache = new SparseArray();
        outer.controller.ymtContactList = null;
        outer.controller.groupedTags = new ArrayMap();
    }
}
