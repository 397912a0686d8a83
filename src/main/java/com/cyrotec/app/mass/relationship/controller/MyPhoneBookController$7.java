/*
 * Gson TypeToken that captures HashSet<String>, so a JSON array can be read back as a set of
 * strings.
 */
package com.cyrotec.app.mass.relationship.controller;

import com.google.gson.reflect.TypeToken;

import java.util.HashSet;

class MyPhoneBookController$7 extends TypeToken<HashSet<String>> {
    MyPhoneBookController$7(MyPhoneBookController controller) {
        this.controller = controller;
    }

    final /* synthetic */ MyPhoneBookController controller;
}
