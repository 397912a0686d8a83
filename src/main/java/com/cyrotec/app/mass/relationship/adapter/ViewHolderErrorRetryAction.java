/*
 * An Rx Action1 that forwards an error to the adapter's static onViewHolderLoadError, together
 * with the adapter and view holder given to create.
 */
package com.cyrotec.app.mass.relationship.adapter;

import rx.functions.Action1;

final class ViewHolderErrorRetryAction implements Action1 {
    private final NativeChatMessageListAdapter adapter;
    private final NativeChatMessageListAdapter.NativeChatMessageViewHolder holder;

    private ViewHolderErrorRetryAction(NativeChatMessageListAdapter adapter, NativeChatMessageListAdapter.NativeChatMessageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public static Action1 create(NativeChatMessageListAdapter adapter, NativeChatMessageListAdapter.NativeChatMessageViewHolder holder) {
        return new ViewHolderErrorRetryAction(adapter, holder);
    }

    @Override public void call(Object arg0) {
        // The argument is cast to Throwable, so passing any other kind of value throws
        // ClassCastException here.
        NativeChatMessageListAdapter.onViewHolderLoadError(adapter, holder, (Throwable) arg0);
    }
}
