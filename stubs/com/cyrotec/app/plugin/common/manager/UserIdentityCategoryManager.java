// Stand-in for the host app's user identity categories: the display name of each identity id kept in users' tags.
package com.cyrotec.app.plugin.common.manager;

public class UserIdentityCategoryManager {

    private static final String[] NAMES = {"", "供货商", "采购商", "经纪人", "物流商"};

    private static final UserIdentityCategoryManager instance = new UserIdentityCategoryManager();

    public static UserIdentityCategoryManager getInstance() {
        return instance;
    }

    /** "" for an unknown id. */
    public String getUserIdCategorySubTypeName(int id) {
        return id >= 0 && id < NAMES.length ? NAMES[id] : "";
    }
}
