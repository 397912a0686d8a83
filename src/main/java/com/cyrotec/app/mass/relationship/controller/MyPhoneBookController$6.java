/*
 * Gson TypeToken that captures ArrayList<Long>, so a JSON list can be read back with its element
 * type kept.
 */
package com.cyrotec.app.mass.relationship.controller;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class MyPhoneBookController$6 extends TypeToken<ArrayList<Long>> {
    MyPhoneBookController$6(MyPhoneBookController controller) {
        this.controller = controller;
    }

    final /* synthetic */ MyPhoneBookController controller;
}
