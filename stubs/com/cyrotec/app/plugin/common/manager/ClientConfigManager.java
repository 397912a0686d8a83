// Stand-in for the host app's client configuration: the official accounts and the chat complaint page.
package com.cyrotec.app.plugin.common.manager;

import com.cyrotec.app.mass.AppConstants;

import java.util.Collections;
import java.util.List;

public class ClientConfigManager {

    private static final String CHAT_COMPLAIN_URL = "http://m.example/complain/chat?customer_id=";

    /** The uids of the platform's own (official) accounts. */
    public static List<Long> getOfficalIds() {
        return Collections.singletonList(AppConstants.DEFAULT_OFFICIAL_UID);
    }

    /** The complaint page; the peer's uid is appended. */
    public static String getChatComplainUrl() {
        return CHAT_COMPLAIN_URL;
    }
}
