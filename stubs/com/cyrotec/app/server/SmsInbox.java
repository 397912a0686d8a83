// Stand-in for the phone's SMS inbox: keeps the texts the server sends to each number.
package com.cyrotec.app.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmsInbox {

    private static Map<String, List<String>> texts = new HashMap<>();

    public static synchronized void deliver(String phone, String text) {
        List<String> list = texts.get(phone);
        if (list == null) {
            list = new ArrayList<>();
            texts.put(phone, list);
        }
        list.add(text);
    }

    /** The texts sent to phone, oldest first. */
    public static synchronized List<String> texts(String phone) {
        List<String> list = texts.get(phone);
        return list == null ? new ArrayList<String>() : new ArrayList<>(list);
    }

    static synchronized void reset() {
        texts.clear();
    }
}
