/*
 * Captures the generic type HashSet<String> as a Gson TypeToken, so Gson can turn JSON into a set
 * of strings in spite of type erasure.
 */
package com.cyrotec.app.mass.relationship.manager;

import com.google.gson.reflect.TypeToken;

import java.util.HashSet;

    class YmtChatManager$9 extends TypeToken<HashSet<String>> {
        final YmtChatManager manager;

        YmtChatManager$9(YmtChatManager manager) {
            super();
            this.manager = manager;
        }
    }
