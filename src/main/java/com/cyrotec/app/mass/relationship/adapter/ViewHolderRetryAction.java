/*
 * An Rx Action0 that refreshes its view holder through the adapter's static refreshViewHolder each
 * time call runs.
 */
package com.cyrotec.app.mass.relationship.adapter;

import rx.functions.Action0;

final class ViewHolderRetryAction implements Action0 {
    private final NativeChatMessageListAdapter.NativeChatMessageViewHolder holder;

    private ViewHolderRetryAction(NativeChatMessageListAdapter.NativeChatMessageViewHolder holder) {
        this.holder = holder;
    }

    /**
     * The holder is captured at creation and cannot change afterwards, because the field is final.
     */
    public static Action0 create(NativeChatMessageListAdapter.NativeChatMessageViewHolder holder) {
        return new ViewHolderRetryAction(holder);
    }

    @Override public void call() {
        NativeChatMessageListAdapter.refreshViewHolder(holder);
    }
}
