/*
 * TimerTask that asks YmtChatManager to check which peers are online and, on success, redraws the
 * dialog list. The callback posts the redraw as a Runnable through YmtPluginApp's handler, and the
 * Runnable skips the redraw when the fragment has no adapter; failures are ignored.
 */
package com.cyrotec.app.mass.relationship.fragment;

import com.cyrotec.app.mass.relationship.manager.YmtChatManager;
import com.cyrotec.app.plugin.common.YmtPluginApp;

import java.util.TimerTask;

class MessageDialogsFragment$7 extends TimerTask {
    final MessageDialogsFragment fragment;

    MessageDialogsFragment$7(MessageDialogsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        //更新会话状态
        YmtChatManager.getInstance().checkUsersOnline(new YmtChatManager.FetchNewMessageCallBack() {
            @Override
            public void onComplete() {
                YmtPluginApp.getHanler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (fragment.dialogAdapter != null) {
                            fragment.dialogAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            @Override
            public void onFailure() {

            }
        });
    }

}
