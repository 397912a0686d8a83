// Stand-in for the host app's plug-in preferences base: one SharedPreferences file shared by the plug-in, with per-account keys.
package com.cyrotec.app.plugin.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyrotec.app.mass.manager.UserInfoManager;

public class YmtPluginPrefrences {

    private static final String BASE_NAME = "ymt_plugin_prefrences";

    /** The plug-in's shared file; set when the object is built, so the application must be created first. */
    protected SharedPreferences basePreferences;

    public YmtPluginPrefrences() {
        basePreferences = YmtPluginApp.getAppContext().getSharedPreferences(BASE_NAME, Context.MODE_PRIVATE);
    }

    public void initPreferences(Context context) {
        basePreferences = context.getSharedPreferences(BASE_NAME, Context.MODE_PRIVATE);
    }

    public SharedPreferences getPreferences() {
        return basePreferences;
    }

    /** The key as kept for the signed-in account, so each account has its own value. */
    public String secureNameForKey(String key) {
        return key + "_" + UserInfoManager.getInstance().getUid();
    }

    /** 0 when nothing is stored. */
    public int getInt(String key) {
        return getPreferences().getInt(key, 0);
    }

    public String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public void save(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public void save(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }
}
