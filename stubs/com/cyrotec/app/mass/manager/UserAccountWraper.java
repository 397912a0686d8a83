// Stand-in for the host app's account accessor: the signed-in account's uid as text, used to keep data per account.
package com.cyrotec.app.mass.manager;

public class UserAccountWraper {

    /** "0" when signed out. */
    public static String getUserId() {
        return String.valueOf(HostAccount.uid());
    }
}
