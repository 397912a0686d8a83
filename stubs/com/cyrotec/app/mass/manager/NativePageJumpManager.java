// Stand-in for the host app's page jump manager: a ymtpage:// link to a page of this plug-in gives an intent for its activity; any other link is logged and opens nothing.
package com.cyrotec.app.mass.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class NativePageJumpManager {

    private static final String TAG = "NativePageJumpManager";
    private static final String PLUGIN_HOST = "com.cyrotec.app.mass";
    private static final String ACTIVITY_PACKAGE = "com.cyrotec.app.mass.relationship.activity.";

    /** Page names of this plug-in whose activity is named otherwise; any activity is also reached by its class name. */
    private static final Map<String, String> PAGES = new HashMap<>();

    static {
        PAGES.put("daily_recommend_users", "DailyRecommendUserListActivity");
    }

    private static final NativePageJumpManager instance = new NativePageJumpManager();

    /** Thrown when a link names no page of this plug-in. */
    public static class NullReturnException extends Exception {
        public NullReturnException(String message) {
            super(message);
        }
    }

    public static NativePageJumpManager getInstance() {
        return instance;
    }

    /**
     * ymtpage://com.cyrotec.app.mass/page?k=v (or ymtpage://page?k=v): an intent for the page's activity with each
     * query parameter as a string extra.
     */
    public Intent getTargetIntent(Context context, String url) throws NullReturnException {
        String activity = url == null ? null : activityOf(Uri.parse(url));
        if (activity == null) {
            Log.i(TAG, "jump to a page that is not here: " + url);
            throw new NullReturnException("no page for " + url);
        }
        Uri uri = Uri.parse(url);
        Intent intent = new Intent();
        intent.setClassName(context, activity);
        for (String key : uri.getQueryParameterNames()) {
            intent.putExtra(key, uri.getQueryParameter(key));
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /** Opens the page of the link, with stag as the "stag" extra when given. */
    public static void jump(Activity activity, String url, String stag) {
        try {
            Intent intent = instance.getTargetIntent(activity, url);
            if (!TextUtils.isEmpty(stag)) {
                intent.putExtra("stag", stag);
            }
            activity.startActivity(intent);
        } catch (NullReturnException e) {
            // logged by getTargetIntent
        }
    }

    private static String activityOf(Uri uri) {
        if (!"ymtpage".equals(uri.getScheme()) || uri.getHost() == null) {
            return null;
        }
        String page = PLUGIN_HOST.equals(uri.getHost()) ? uri.getPath() : uri.getHost() + uri.getPath();
        if (page == null) {
            return null;
        }
        page = page.startsWith("/") ? page.substring(1) : page;
        String name = PAGES.containsKey(page) ? PAGES.get(page) : page;
        try {
            return Class.forName(ACTIVITY_PACKAGE + name).getName();
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
