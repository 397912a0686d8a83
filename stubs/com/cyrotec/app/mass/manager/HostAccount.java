// Stand-in for the host app's account storage: the signed-in account in the application's preferences "host_account" (signed in = uid > 0).
package com.cyrotec.app.mass.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyrotec.app.mass.YMTApp;

public class HostAccount {
    public static final String PREFS = "host_account";
    public static final String UID = "uid";
    public static final String PHONE = "phone";
    public static final String NICKNAME = "nickname";
    public static final String AVATAR_URL = "avatar_url";
    public static final String SID = "sid";
    public static final String USER_TAG = "user_tag";
    public static final String VERIFIED_PHONE = "verified_phone";
    public static final String SESSION_KEY = "session_key";
    public static final String CHANNEL = "channel";
    public static final String USER_BEHAVIOR = "user_behavior";
    public static final String USER_ROLE = "user_role";
    public static final String INVITE_CODE = "invite_code";

    public static SharedPreferences prefs() {
        return YMTApp.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static long uid() {
        return prefs().getLong(UID, 0);
    }
}
