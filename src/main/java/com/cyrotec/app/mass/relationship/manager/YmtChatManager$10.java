/*
 * Gson type token that keeps the generic type HashSet<String>, so a set of strings can be
 * deserialized with its element type.
 */
package com.cyrotec.app.mass.relationship.manager;

import com.google.gson.reflect.TypeToken;

import java.util.HashSet;

class YmtChatManager$10 extends TypeToken<HashSet<String>> {
    final YmtChatManager manager;

    YmtChatManager$10(YmtChatManager manager) {
        super();
        this.manager = manager;
    }
}
