/*
 * Starts playback once a MediaPlayer reports it is prepared, closing the asset file descriptor
 * first. If closing throws IOException, start is skipped. The exception is then reported to
 * EventHandler through a catch-clause join point, built from the static part set in the class
 * initializer, and printed.
 */
package com.cyrotec.app.mass.relationship.adapter;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.cyrotec.app.fetchers.api.EventHandler;

import java.io.IOException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NativeChatMessageListAdapter$PlayAudioRecordThread$4 implements MediaPlayer.OnPreparedListener {
    private static JoinPoint.StaticPart catchJoinPoint = null;
    final NativeChatMessageListAdapter.PlayAudioRecordThread thread;
    final AssetFileDescriptor descriptor;
    final MediaPlayer player;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("NativeChatMessageListAdapter.java",
                NativeChatMessageListAdapter$PlayAudioRecordThread$4.class);
        catchJoinPoint = factory.makeSJP("exception-handler",
                factory.makeCatchClauseSig("com.cyrotec.app.mass.relationship.adapter.NativeChatMessageListAdapter$PlayAudioRecordThread$4",
                "java.io.IOException", "e"), 1408);
    }

    NativeChatMessageListAdapter$PlayAudioRecordThread$4(NativeChatMessageListAdapter.PlayAudioRecordThread thread, AssetFileDescriptor assetFileDescriptor,
                                                         MediaPlayer mediaPlayer) {
        this.thread = thread;
        this.descriptor = assetFileDescriptor;
        this.player = mediaPlayer;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        try {
            this.descriptor.close();
            // Starts the stored player, not the mediaPlayer argument; the two match only when this
            // listener was registered on that same player.
            this.player.start();
        } catch (IOException e) {
            // No target object is given, and the caught exception is the join point's argument.
            JoinPoint catchPoint = Factory.makeJP(catchJoinPoint, this, null, e);
            EventHandler.getInstance().handleException(catchPoint);
            e.printStackTrace();
        }
    }
}
