// Stand-in for the host app's JSON helper (Gson).
package com.cyrotec.app.mass.util;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JsonHelper {

    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    /** The array in json as a list; empty for null json. */
    public static <T> List<T> fromJsonToList(String json, Class<T[]> type) {
        T[] items = gson.fromJson(json, type);
        return items == null ? new ArrayList<T>() : new ArrayList<>(Arrays.asList(items));
    }
}
