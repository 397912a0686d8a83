/*
 * Handles a voice message's audio download. On completion it stores the local file path in the
 * message's JSON meta and saves the message via RxDao; only once the save emits does it drop the
 * URL from adapter.downloadTaskIds and, when adapter.voiceClickPosition equals this row's
 * position, play the voice. On error it clears the path and drops the URL without saving.
 */
package com.cyrotec.app.mass.relationship.adapter;

import com.google.gson.Gson;
import com.tencent.mars.xlog.Log;
import com.cyrotec.app.lib.download.DownloadTask;
import com.cyrotec.app.lib.download.listener.FileDownloadListener;
import com.cyrotec.app.mass.apiEntity.YmtMessage;
import com.cyrotec.app.mass.database.dao.interfaces.IMessageOp;
import com.cyrotec.app.plugin.common.util.RxDao;
import com.cyrotec.app.util.Trace;

class VoiceDownloadListener extends FileDownloadListener {
    final NativeChatMessageListAdapter adapter;
    final YmtMessage.VoiceMsgMeta voiceMeta;
    final String localPath;
    final YmtMessage message;
    final int position;

    VoiceDownloadListener(NativeChatMessageListAdapter adapter, YmtMessage.VoiceMsgMeta newMeta, String file, YmtMessage msg, int position) {
        this.adapter = adapter;

        this.voiceMeta = newMeta;
        this.localPath = file;
        this.message = msg;
        this.position = position;
    }

    @Override
    public void completed(DownloadTask task, int soFarBytes, int totalBytes) {
        // Meta is kept as a JSON string on the message, so it must be reserialized after changing
        // local_path.
        voiceMeta.local_path = localPath;
        message.setMeta(new Gson().toJson(voiceMeta));
        RxDao.create(IMessageOp.class)
                .map(iMessageOp -> iMessageOp.saveMessage(message))
                .subscribe(result -> {
                    adapter.downloadTaskIds.remove(voiceMeta.voice_url);
                    Log.i("chat_optimize", "complete - " + position);
                    // -1 is written back after playing so a later completion cannot match the same
                    // pending click.
                    if (adapter.voiceClickPosition == position) {
                        Log.i("chat_optimize", "downloading click - " + position);
                        adapter.playVoice(message, position);
                        adapter.voiceClickPosition = -1;
                    }
                });
    }

    @Override
    public void progress(DownloadTask task, int soFarBytes, int totalBytes) {

    }

    @Override
    public void error(DownloadTask task, Throwable e, int i) {
        // This meta change is not saved, and voiceClickPosition is left unchanged.
        voiceMeta.local_path = null;
        message.setMeta(new Gson().toJson(voiceMeta));
        adapter.downloadTaskIds.remove(voiceMeta.voice_url);
        Trace.logFailure("audio_chat_msg download fail");

        Log.i("chat_optimize", "error");
    }

    @Override
    public void paused(DownloadTask task, int soFarBytes, int totalBytes) {

    }
}
