// Stand-in for the host app's source-tag (stag) keeper: a page's stag is the "stag" extra it was opened with.
package com.cyrotec.app.manager;

import android.app.Activity;

import com.cyrotec.app.plugin.common.YmtPluginApp;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class StagManager {

    /** The stag of the page in front, or "" when it has none. */
    public static String getStag() {
        Activity activity = YmtPluginApp.getPluginApp().getCurrentActivity();
        String stag = activity == null ? null : activity.getIntent().getStringExtra("stag");
        return stag == null ? "" : stag;
    }

    /** The keys of json put into stag (both JSON objects); stag unchanged when either is not JSON. */
    public static String mergeStag(String stag, String json) {
        try {
            JSONObject merged = new JSONObject(stag);
            JSONObject added = new JSONObject(json);
            for (Iterator<String> keys = added.keys(); keys.hasNext(); ) {
                String key = keys.next();
                merged.put(key, added.get(key));
            }
            return merged.toString();
        } catch (JSONException e) {
            return stag;
        }
    }
}
