/*
 * Marks a message in the fragment's in-memory list as read when a notification-click broadcast
 * arrives. It acts only on the ACTION_NOTIFICATION_CLICKED action with click type "activity",
 * compared ignoring case, and a non-empty message_id extra. onCreateBody registers it and
 * onDestroy unregisters it.
 */
package com.cyrotec.app.mass.relationship.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cyrotec.app.mass.database.entity.PollingMsg;

class MessageCenterFragment$1 extends BroadcastReceiver {
    final MessageCenterFragment outer;

    MessageCenterFragment$1(MessageCenterFragment msgCenterFragment) {
        super();
        this.outer = msgCenterFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && "com.cyrotec.app.mass.ACTION_NOTIFICATION_CLICKED".equals(intent.getAction())) {
            if ("activity".equalsIgnoreCase(intent.getStringExtra("com.cyrotec.app.mass.EXTRA_CLICK_TYPE"))) {
                //消息点击关闭通知栏,刷新对应按钮为已点击
                String id = intent.getStringExtra("message_id");
                if (!TextUtils.isEmpty(id)) {
                    for (PollingMsg msg : outer.msgList) {
                        // Ids are compared as strings, so message id 42 matches the extra "42".
                        // The first match ends the scan, and no match leaves the list unchanged.
                        if (!id.equals(msg.getMessageId() + "")) {
                            continue;
                        }
                        msg.setIsRead(1);
                        break;
                    }
                }
            }
        }
    }
}
