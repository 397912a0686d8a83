/*
 * Broadcast receiver that, on any broadcast it is registered for, asks the owning chat manager to
 * reload unread messages and ignores the intent's contents.
 */
package com.cyrotec.app.mass.relationship.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class YmtChatManager$1 extends BroadcastReceiver {
    final YmtChatManager manager;

    YmtChatManager$1(YmtChatManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.manager.reloadUnreadMessages();
    }
}
