/*
 * A Runnable that ends voice recording for the activity owning the MyTimerTask. It cancels the
 * record timer, then resets the voice button, then finishes the recording, in that order.
 */
package com.cyrotec.app.mass.relationship.activity;

class NativeChatDetailActivity$MyTimerTask$2 implements Runnable {
    final NativeChatDetailActivity.MyTimerTask this$1;

    NativeChatDetailActivity$MyTimerTask$2(NativeChatDetailActivity.MyTimerTask myTimerTask) {
        this.this$1 = myTimerTask;
    }

    @Override
    public void run() {
        this.this$1.this$0.cancelRecordTimer();
        this.this$1.this$0.resetVoiceButton();
        this.this$1.this$0.finishVoiceRecord();
    }
}
