/*
 * When a media player finishes, this listener calls playCompleteTone on the PlayAudioRecordThread
 * it was built with, which is the only state it keeps.
 */
package com.cyrotec.app.mass.relationship.adapter;

import android.media.MediaPlayer;

class NativeChatMessageListAdapter$PlayAudioRecordThread$1 implements MediaPlayer.OnCompletionListener {
    final NativeChatMessageListAdapter.PlayAudioRecordThread thread;

    NativeChatMessageListAdapter$PlayAudioRecordThread$1(NativeChatMessageListAdapter.PlayAudioRecordThread playAudioRecordThread) {
        this.thread = playAudioRecordThread;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        this.thread.playCompleteTone();
    }
}
