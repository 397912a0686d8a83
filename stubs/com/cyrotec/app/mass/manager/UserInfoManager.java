// Stand-in for the host app's user info manager: the signed-in account's uid, nickname, avatar, identity tag and role, read from and written to "host_account".
package com.cyrotec.app.mass.manager;

import android.app.Activity;

import com.cyrotec.app.mass.pluginConnector.interfaces.IUserInfoManager;

public class UserInfoManager implements IUserInfoManager {

    private static final UserInfoManager instance = new UserInfoManager();

    public static UserInfoManager getInstance() {
        return instance;
    }

    /** 0 when signed out. */
    public long getUid() {
        return HostAccount.uid();
    }

    @Override
    public String getNickName() {
        return HostAccount.prefs().getString(HostAccount.NICKNAME, "");
    }

    public String getAvatarUrl() {
        return HostAccount.prefs().getString(HostAccount.AVATAR_URL, "");
    }

    @Override
    public void saveUserNickName(String nickName) {
        HostAccount.prefs().edit().putString(HostAccount.NICKNAME, nickName).commit();
    }

    @Override
    public void saveUserIdentityTag(int tag) {
        HostAccount.prefs().edit().putInt(HostAccount.USER_TAG, tag).commit();
    }

    @Override
    public int getUserBehavior() {
        return HostAccount.prefs().getInt(HostAccount.USER_BEHAVIOR, 0);
    }

    @Override
    public void setUserBehavior(int behavior) {
        HostAccount.prefs().edit().putInt(HostAccount.USER_BEHAVIOR, behavior).commit();
    }

    /** 0 buyer, 1 seller. */
    public int getUserRole() {
        return HostAccount.prefs().getInt(HostAccount.USER_ROLE, 0);
    }

    /** Switches between buyer and seller. */
    public void switchRole(Activity activity) {
        HostAccount.prefs().edit().putInt(HostAccount.USER_ROLE, getUserRole() == 1 ? 0 : 1).commit();
    }
}
