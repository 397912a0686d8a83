/*
 * Gson TypeToken that captures HashSet<String>, so a JSON array can be read back as a set of
 * strings.
 */
package com.cyrotec.app.mass.relationship.controller;

import com.google.gson.reflect.TypeToken;

import java.util.HashSet;

class MyPhoneBookController$8 extends TypeToken<HashSet<String>> {
    MyPhoneBookController$8(MyPhoneBookController controller) {
        this.controller = controller;
    }

    final /* synthetic */ MyPhoneBookController controller;
}
