/*
 * Download listener for a voice retry: like VoiceDownloadListener it writes the local path into
 * the message's JSON meta and saves it via RxDao, but after the save it always plays the voice at
 * its position, without checking adapter.voiceClickPosition and without logging.
 */
package com.cyrotec.app.mass.relationship.adapter;

import com.google.gson.Gson;
import com.cyrotec.app.lib.download.DownloadTask;
import com.cyrotec.app.lib.download.listener.FileDownloadListener;
import com.cyrotec.app.mass.apiEntity.YmtMessage;
import com.cyrotec.app.mass.database.dao.interfaces.IMessageOp;
import com.cyrotec.app.plugin.common.util.RxDao;
import com.cyrotec.app.util.Trace;

class VoiceRetryDownloadListener extends FileDownloadListener {
    final NativeChatMessageListAdapter adapter;
    final YmtMessage.VoiceMsgMeta voiceMeta;
    final String localPath;
    final YmtMessage message;
    final int position;

    VoiceRetryDownloadListener(NativeChatMessageListAdapter adapter, YmtMessage.VoiceMsgMeta newMeta, String file, YmtMessage msg, int position) {
        this.adapter = adapter;

        this.voiceMeta = newMeta;
        this.localPath = file;
        this.message = msg;
        this.position = position;
    }

    @Override
    public void completed(DownloadTask task, int soFarBytes, int totalBytes) {
        voiceMeta.local_path = localPath;
        message.setMeta(new Gson().toJson(voiceMeta));
        RxDao.create(IMessageOp.class)
                .map(iMessageOp -> iMessageOp.saveMessage(message))
                .subscribe(result -> {
                    // Runs only after saveMessage emits, so the URL stays in downloadTaskIds until
                    // the path is persisted.
                    adapter.downloadTaskIds.remove(voiceMeta.voice_url);
                    adapter.playVoice(message, position);
                });
    }

    @Override
    public void progress(DownloadTask task, int soFarBytes, int totalBytes) {

    }

    @Override
    public void error(DownloadTask task, Throwable e, int i) {
        // On failure the path is reset to null in the in-memory meta only; nothing is saved and
        // nothing is played.
        voiceMeta.local_path = null;
        message.setMeta(new Gson().toJson(voiceMeta));
        adapter.downloadTaskIds.remove(voiceMeta.voice_url);
        Trace.logFailure("audio_chat_msg download fail");
    }

    @Override
    public void paused(DownloadTask task, int soFarBytes, int totalBytes) {

    }
}
