/*
 * Runs on the UI thread after NativeChatDetailActivity$39 has set inPhoneBook. It updates the tip
 * view's visibility from that flag and the peer's official status, then closes the progress
 * dialog.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.view.View;

import com.cyrotec.app.mass.relationship.manager.YmtChatManager;
import com.cyrotec.app.util.ToastUtil;

    class NativeChatDetailActivity$39$1 implements Runnable {

         NativeChatDetailActivity$39$1(NativeChatDetailActivity$39 owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            if (owner.activity.inPhoneBook) {
                owner.activity.tipView.setVisibility(View.GONE);
            } else {
                // Only the branch where inPhoneBook is false shows the 取消关注成功 toast and reveals
                // the tip.
                ToastUtil.show("取消关注成功");
                owner.activity.tipView.setVisibility(View.VISIBLE);
            }
            // Checked after the branch, so an official peer always ends with the tip hidden,
            // whatever inPhoneBook says.
            if (YmtChatManager.getInstance().isOfficialPeer(owner.activity.peerUid, owner.activity.peerType)) {
                owner.activity.tipView.setVisibility(View.GONE);
            }
            // Runs on both paths, so the progress dialog is always closed.
            owner.activity.dismissProgressDialog();
        }

        final NativeChatDetailActivity$39 owner;
    }
