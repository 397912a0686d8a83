/*
 * Completes the chat screen setup once the preceding work emits; the argument is ignored.
 */
package com.cyrotec.app.mass.relationship.activity;

import com.cyrotec.app.mass.relationship.manager.YmtChatManager;

import rx.functions.Action1;

class NativeChatDetailActivity$12 implements Action1<Object> {
    final NativeChatDetailActivity activity;

    NativeChatDetailActivity$12(NativeChatDetailActivity nativeChatDetailActivity) {
        this.activity = nativeChatDetailActivity;
    }

    public void call(Object obj) {
        this.activity.messageAdapter.setChatParams(this.activity.peerIconUrl, this.activity.serviceSource, this.activity.dialogId, this.activity.objectId);
        this.activity.messageAdapter.setEmptyView(this.activity.createEmptyView());
        this.activity.messageAdapter.setFooterViewEnabled(false);
        this.activity.refreshPeerState();
        // For an official peer, the order button is hidden with View.GONE and disabled, and the
        // reserve button is made View.INVISIBLE so it still takes up space.
        if (YmtChatManager.getInstance().isOfficialId((long) this.activity.peerUid)) {
            this.activity.createOrderButton.setVisibility(8);
            this.activity.reserveButton.setVisibility(4);
            this.activity.createOrderButton.setEnabled(false);
        }
    }
}
