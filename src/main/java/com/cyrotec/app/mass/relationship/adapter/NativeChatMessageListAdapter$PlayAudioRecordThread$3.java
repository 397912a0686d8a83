/*
 * Handles the end of a completion tone. It logs the event, releases the finished player and then
 * calls checkBrandReleaseLock and resetSpeakPhone on the chat activity, in that order.
 */
package com.cyrotec.app.mass.relationship.adapter;

import android.media.MediaPlayer;

import com.tencent.mars.xlog.Log;

class NativeChatMessageListAdapter$PlayAudioRecordThread$3 implements MediaPlayer.OnCompletionListener {
    final NativeChatMessageListAdapter.PlayAudioRecordThread thread;

    NativeChatMessageListAdapter$PlayAudioRecordThread$3(NativeChatMessageListAdapter.PlayAudioRecordThread playAudioRecordThread) {
        this.thread = playAudioRecordThread;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        Log.i("complete", "complete tip");
        // Released first, so that player must not be touched after this callback.
        mediaPlayer.release();
        this.thread.adapter.chatActivity.checkBrandReleaseLock();
        this.thread.adapter.chatActivity.resetSpeakPhone();
    }
}
