// Stand-in for the host app's user info interface: the signed-in account's nickname, identity tag and behaviour choice.
package com.cyrotec.app.mass.pluginConnector.interfaces;

public interface IUserInfoManager {

    String getNickName();

    void saveUserNickName(String nickName);

    void saveUserIdentityTag(int tag);

    int getUserBehavior();

    void setUserBehavior(int behavior);
}
