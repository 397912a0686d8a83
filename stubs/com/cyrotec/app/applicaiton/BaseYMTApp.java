// Stand-in for the host app's base application as the plug-in sees it: the signed-in account, client config, invite code, app preferences and the request entry point.
package com.cyrotec.app.applicaiton;

import android.content.SharedPreferences;

import com.cyrotec.app.fetchers.api.API;
import com.cyrotec.app.mass.YMTApp;
import com.cyrotec.app.mass.manager.HostAccount;
import com.cyrotec.app.mass.pluginConnector.interfaces.IUserAccount;

public class BaseYMTApp {

    /** The request entry point (the same one as YMTApp.getApi()). */
    public static final API apiManager = YMTApp.getApi();

    private static final BaseYMTApp app = new BaseYMTApp();

    public final IUserAccount userAccount = new UserAccount();
    public final ClientConfig ClientCfg = new ClientConfig();
    public final CodeManager codeManager = new CodeManager();
    private final AppPrefs appPrefs = new AppPrefs();

    public static BaseYMTApp getApp() {
        return app;
    }

    public AppPrefs getAppPrefs() {
        return appPrefs;
    }

    public static class ClientConfig {
        /** The host the app's web pages are served from. */
        public String getApp_domain() {
            return "localhost";
        }
    }

    public static class CodeManager {
        /** The invite code the account signed up with; "" when none. */
        public String getCode() {
            return HostAccount.prefs().getString(HostAccount.INVITE_CODE, "");
        }
    }

    public static class AppPrefs {
        /** The phone number last verified by SMS; "" when none. */
        public String getVerifiedPhoneNumber() {
            return HostAccount.prefs().getString(HostAccount.VERIFIED_PHONE, "");
        }
    }

    /** The signed-in account: the setters stage fields, save() writes them to "host_account". */
    static class UserAccount implements IUserAccount {
        private SharedPreferences.Editor pending;

        private SharedPreferences.Editor edit() {
            if (pending == null) {
                pending = HostAccount.prefs().edit();
            }
            return pending;
        }

        @Override
        public void setSid(String sid) {
            edit().putString(HostAccount.SID, sid);
        }

        @Override
        public void setCustomer_id(String customerId) {
            edit().putLong(HostAccount.UID, Long.parseLong(customerId));
        }

        @Override
        public void setChannel(String channel) {
            edit().putString(HostAccount.CHANNEL, channel);
        }

        @Override
        public void save() {
            if (pending != null) {
                pending.commit();
                pending = null;
            }
        }

        @Override
        public String getUserId() {
            return String.valueOf(HostAccount.uid());
        }

        @Override
        public boolean resetUserIdAndSessionKey(String userId, String sessionKey) {
            if (userId.equals(getUserId())) {
                return false;
            }
            edit().putLong(HostAccount.UID, Long.parseLong(userId)).putString(HostAccount.SESSION_KEY, sessionKey);
            return true;
        }
    }
}
