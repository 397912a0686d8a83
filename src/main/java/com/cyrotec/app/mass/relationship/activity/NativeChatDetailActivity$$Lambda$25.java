/*
 * Runnable holding only the activity given to create. Each run calls the static access$10400 with
 * that activity, and every create call returns a new instance.
 */
package com.cyrotec.app.mass.relationship.activity;

final class NativeChatDetailActivity$$Lambda$25
    implements Runnable {

    private NativeChatDetailActivity$$Lambda$25(NativeChatDetailActivity nativechatdetailactivity) {
        arg$1 = nativechatdetailactivity;
    }


    public static Runnable create(NativeChatDetailActivity nativechatdetailactivity) {
        return new NativeChatDetailActivity$$Lambda$25(nativechatdetailactivity);
    }

    @Override
    public void run() {
        NativeChatDetailActivity.access$10400(arg$1);
    }

    private final NativeChatDetailActivity arg$1;
}
