/*
 * Plugin application object that publishes itself as a static singleton in onCreate, then
 * initializes the phone-book controller, the permission mode and the chat manager, in that order.
 */
package com.cyrotec.app.mass.relationship;

import com.cyrotec.app.mass.relationship.controller.MyPhoneBookController;
import com.cyrotec.app.mass.relationship.manager.YmtChatManager;
import com.cyrotec.app.mass.relationship.util.PermissionHelper;
import com.cyrotec.app.plugin.common.YmtPluginApp;

public class RelationshipApp extends YmtPluginApp {
    public static RelationshipApp instance;
    /**
     * Fixed at class load: 515718 when the inherited DEBUG() returns true, otherwise 905061, the
     * same value as RelationshipConstants.PLUGIN_APP_ID.
     */
    public static final int APP_ID = DEBUG() ? 515718 : 905061;

    public static RelationshipApp getInstance() {
        return instance;
    }

    public RelationshipApp() {
    }

    @Override
    public RelationshipPrefrences getPrefrences() {
        return RelationshipPrefrences.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the managers start, so RelationshipPrefrences, whose constructor uses
        // getInstance as its Context, can be created from here on.
        instance = this;

        MyPhoneBookController.getInstance().init();
        PermissionHelper.mode = 5;
        YmtChatManager.init();
    }
}
