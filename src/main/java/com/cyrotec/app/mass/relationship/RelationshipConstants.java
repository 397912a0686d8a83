/*
 * Plugin-wide constants: permission request and result codes, the plugin id, a page URL prefix, a
 * default entity id, a no-permission code and the agreement path.
 */
package com.cyrotec.app.mass.relationship;

import com.cyrotec.app.plugin.common.PluginAppConstants;

/**
 * 通讯录插件.
 */
public class RelationshipConstants extends PluginAppConstants {
    public static final int REQUEST_CODE_PERMISSION = 1;
    public static final int RESULT_CODE_PERMISSION = 2;

    public static final int PLUGIN_APP_ID = 905061;
    /**
     * Callers append the customer id directly to the end.
     */
    public static final String USER_RECEIVED_COMMENTS_URL = "ymtpage://com.cyrotec.app.mass/user_auth/user_received_comments?customer_id=";//个人评论页
    public static final long DEFAULT_ENTITY_ID = 1255182;
    public static final int NO_PERMISSION_CODE = -110;
    public static final String AGREEMENT_PATH = "/agreement";//协议路径
}
