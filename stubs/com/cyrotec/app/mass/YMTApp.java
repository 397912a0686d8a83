// Stand-in for the host app's application object as the plug-in sees it: the running application, its current page and its request entry point.
package com.cyrotec.app.mass;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.cyrotec.app.activityBase.PageEventActivity;
import com.cyrotec.app.fetchers.api.API;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.plugin.common.YmtPluginApp;

public class YMTApp extends ContextWrapper {

    private static final API api = new API();
    private static YMTApp app;

    private YMTApp(Context base) {
        super(base);
    }

    /** The running application. */
    public static Context getContext() {
        return YmtPluginApp.getPluginApp();
    }

    public static synchronized YMTApp getApp() {
        if (app == null || app.getBaseContext() != getContext()) {
            app = new YMTApp(getContext());
        }
        return app;
    }

    /** The request entry point: every fetch goes through fetchers.api.API and calls back on the main thread. */
    public static API getApi() {
        return api;
    }

    public boolean isLoggedIn() {
        return PhoneNumberManager.getInstance().isLogin();
    }

    /** The page in front, or null when none of the app's pages is. */
    public PageEventActivity getCurrentActivity() {
        Activity activity = YmtPluginApp.getPluginApp().getCurrentActivity();
        return activity instanceof PageEventActivity ? (PageEventActivity) activity : null;
    }

    /** The tag requests are sent with: the page in front. */
    public String getTag() {
        Activity activity = YmtPluginApp.getPluginApp().getCurrentActivity();
        return activity == null ? "" : activity.getClass().getSimpleName();
    }
}
