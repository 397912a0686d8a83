// Stand-in for the host app's reactive preferences: reads as Observables, writes at once.
package com.cyrotec.app.plugin.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import rx.Observable;

public class RxPrefrences {

    private static final String NAME = "rx_prefrences";

    private final SharedPreferences preferences;

    private RxPrefrences(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static RxPrefrences create(Context context) {
        return new RxPrefrences(context);
    }

    /** Emits the stored value (0 when none) when subscribed. */
    public Observable<Integer> getInt(final String key) {
        return Observable.fromCallable(() -> preferences.getInt(key, 0));
    }

    public void put(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
