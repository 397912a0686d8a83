/*
 * TypeToken subclass holding List<YmtContacts>, which gives Gson the full generic type for
 * converting JSON to and from a contact list.
 */
package com.cyrotec.app.mass.relationship.controller;

import com.google.gson.reflect.TypeToken;
import com.cyrotec.app.mass.relationship.apiEntity.YmtContacts;

import java.util.List;

 class MyPhoneBookController$30 extends TypeToken<List<YmtContacts>> {
    final  MyPhoneBookController controller;

     MyPhoneBookController$30( MyPhoneBookController controller) {
        this.controller = controller;
    }
}
