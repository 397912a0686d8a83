/*
 * Uploads a video for an existing YmtMessage. On failure it marks the message status 3 and shows a
 * toast. On success it writes the returned URLs into the video meta, sets status 1 and sends the
 * message through SendMessageTask. Both outcomes redraw the list and dismiss the progress dialog
 * on the UI thread.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.cyrotec.app.mass.apiEntity.YmtMessage;
import com.cyrotec.app.plugin.common.entity.UploadVideoEntityV5;
import com.cyrotec.app.plugin.common.manager.UploadVideoManagerV5;
import com.cyrotec.app.util.ToastUtil;

import java.io.File;

class VideoMessageUploadTask extends AsyncTask<Void, Void, String> {
    final NativeChatDetailActivity activity;
    final YmtMessage message;
    final String localPath;
    final String videoPath;

    VideoMessageUploadTask(NativeChatDetailActivity nativeChatDetailActivity, String str, String str2, YmtMessage ymtMessage) {
        this.activity = nativeChatDetailActivity;
        this.videoPath = str;
        this.localPath = str2;
        this.message = ymtMessage;
    }

    protected String doInBackground(Void... voids) {
        // uploadVideoFileSynchronized blocks, so it runs here on the background thread; its string
        // reply goes to onPostExecute.
        return UploadVideoManagerV5.getInstance().uploadVideoFileSynchronized(new UploadVideoEntityV5(this.videoPath, 0, 4));
    }

    protected void onPostExecute(String result) {
        onVideoUploaded(result);
    }

    protected void onVideoUploaded(String result) {
        String previewUrl;
        super.onPostExecute(result);
        // The upload also counts as failed when no file exists at localPath, even if a reply came
        // back.
        if (TextUtils.isEmpty(result) || !new File(this.localPath).exists()) {
            ToastUtil.show("视频上传失败，请稍后重试");
            this.message.setStatus(3);
        } else {
            // The upload result may carry a second URL after "&&"
            if (result.indexOf("&&") > 0) {
                // For "a&&b" indexOf gives 1, so video_url becomes "a" and preview_url_uploaded
                // becomes "b"; a reply starting with "&&" gives index 0 and is used whole.
                previewUrl = result.substring(0, result.indexOf("&&"));
            } else {
                previewUrl = result;
            }
            String bakUrl = null;
            if (result.indexOf("&&") > 0) {
                bakUrl = result.substring(result.indexOf("&&") + 2);
            }
            YmtMessage.VideoMsgMeta videoMsgMeta = (YmtMessage.VideoMsgMeta) this.message.getMetaObj();
            videoMsgMeta.video_url = previewUrl;
            // the preview uploaded before is kept when the upload names no other
            if (bakUrl != null) {
                videoMsgMeta.preview_url_uploaded = bakUrl;
            }
            this.message.setMeta(new Gson().toJson(videoMsgMeta));
            this.message.setStatus(1);
            // Sending starts only after the meta and status are set, so the sent message carries
            // the uploaded URLs.
            new SendMessageTask(this).execute(new Object[0]);
        }
        if (this.activity.messageAdapter != null) {
            this.activity.messageAdapter.notifyDataSetChanged();
        }
        this.activity.dismissProgressDialog();
    }
}
