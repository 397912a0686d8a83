/*
 * TimerTask that, when its timer fires, sends one message built from the held OrderMsgMeta through
 * the activity's messageSender.
 */
package com.cyrotec.app.mass.relationship.activity;

import com.cyrotec.app.mass.apiEntity.YmtMessage;
import com.cyrotec.app.mass.util.JsonHelper;

import java.util.TimerTask;

class NativeChatDetailActivity$24 extends TimerTask {
    final NativeChatDetailActivity activity;
    final YmtMessage.OrderMsgMeta orderMsgMeta;

    NativeChatDetailActivity$24(NativeChatDetailActivity nativeChatDetailActivity, YmtMessage.OrderMsgMeta orderMsgMeta) {
        this.activity = nativeChatDetailActivity;
        this.orderMsgMeta = orderMsgMeta;
    }

    @Override
    public void run() {
        // Passes type code 9, a fixed label as the text, the meta serialized to JSON, and the
        // activity's shared sendCallback.
        this.activity.messageSender.sendMessage(9, "[\u5feb\u6377\u8ba2\u5355]", JsonHelper.toJson(this.orderMsgMeta), this.activity.sendCallback);
    }
}
