/*
 * Runs on the UI thread after NativeChatDetailActivity$40 has stored the event result in
 * inPhoneBook. It shows 已关注 and hides the tip when the flag is true, otherwise shows the tip, and
 * then closes the progress dialog.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.view.View;

import com.cyrotec.app.mass.relationship.manager.YmtChatManager;
import com.cyrotec.app.util.ToastUtil;

    class NativeChatDetailActivity$40$1 implements Runnable {

         NativeChatDetailActivity$40$1(NativeChatDetailActivity$40 owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            if (owner.activity.inPhoneBook) {
                ToastUtil.show("已关注");
                owner.activity.tipView.setVisibility(View.GONE);
            } else {
                owner.activity.tipView.setVisibility(View.VISIBLE);
            }
            // Applied last, so an official peer never keeps the tip visible, even when the flag
            // branch showed it.
            if (YmtChatManager.getInstance().isOfficialPeer(owner.activity.peerUid, owner.activity.peerType)) {
                owner.activity.tipView.setVisibility(View.GONE);
            }
            // Reached on both branches.
            owner.activity.dismissProgressDialog();
        }

        final NativeChatDetailActivity$40 owner;
    }
