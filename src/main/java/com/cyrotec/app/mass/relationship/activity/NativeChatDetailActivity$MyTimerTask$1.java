/*
 * A Runnable that reports one timer tick. It reads the enclosing MyTimerTask's tickCount when it
 * runs, not when it is created, and passes it with the activity to access$6200.
 */
package com.cyrotec.app.mass.relationship.activity;

class NativeChatDetailActivity$MyTimerTask$1 implements Runnable {
    final NativeChatDetailActivity.MyTimerTask this$1;

    NativeChatDetailActivity$MyTimerTask$1(NativeChatDetailActivity.MyTimerTask myTimerTask) {
        this.this$1 = myTimerTask;
    }

    @Override
    public void run() {
        NativeChatDetailActivity.access$6200(this.this$1.this$0, this.this$1.tickCount);
    }
}
