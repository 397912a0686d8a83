// Stand-in for the host app's account interface: setters stage the signed-in account's fields, save() stores them.
package com.cyrotec.app.mass.pluginConnector.interfaces;

public interface IUserAccount {

    void setSid(String sid);

    /** The customer id is the account's uid. */
    void setCustomer_id(String customerId);

    void setChannel(String channel);

    void save();

    /** The signed-in account's uid as text ("0" when signed out). */
    String getUserId();

    /** Stages another uid and session key; false when the uid is already the account's. */
    boolean resetUserIdAndSessionKey(String userId, String sessionKey);
}
