/*
 * Runnable that pushes one message to the chat detail screen. When run, it reads the app's current
 * activity and calls refreshDataSet with the captured message only if that activity is a
 * NativeChatDetailActivity; otherwise it does nothing.
 */
package com.cyrotec.app.mass.relationship.manager;

import com.cyrotec.app.activityBase.PageEventActivity;
import com.cyrotec.app.mass.YMTApp;
import com.cyrotec.app.mass.apiEntity.YmtMessage;
import com.cyrotec.app.mass.relationship.activity.NativeChatDetailActivity;

class YmtChatManager$14 implements Runnable {
    final YmtChatManager manager;
    final YmtMessage message;

    YmtChatManager$14(YmtChatManager manager, YmtMessage ymtMessage) {
        this.manager = manager;
        this.message = ymtMessage;
    }

    @Override
    public void run() {
        PageEventActivity activity = YMTApp.getApp().getCurrentActivity();
        if ((Object) activity instanceof NativeChatDetailActivity) {
            ((NativeChatDetailActivity) (Object) activity).refreshDataSet(this.message);
        }
    }
}
