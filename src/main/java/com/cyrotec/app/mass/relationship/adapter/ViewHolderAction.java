/*
 * An Rx Action0 that, when called, resets the view holder it was created with through the
 * adapter's static resetViewHolder.
 */
package com.cyrotec.app.mass.relationship.adapter;

import rx.functions.Action0;

final class ViewHolderAction implements Action0 {
    private final NativeChatMessageListAdapter.NativeChatMessageViewHolder holder;

    private ViewHolderAction(NativeChatMessageListAdapter.NativeChatMessageViewHolder holder) {
        this.holder = holder;
    }

    /**
     * This factory is the only way to get an instance; the holder is kept until call runs.
     */
    public static Action0 create(NativeChatMessageListAdapter.NativeChatMessageViewHolder holder) {
        return new ViewHolderAction(holder);
    }

    @Override public void call() {
        NativeChatMessageListAdapter.resetViewHolder(holder);
    }
}
