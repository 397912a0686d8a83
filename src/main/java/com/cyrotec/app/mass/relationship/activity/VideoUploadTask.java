/*
 * Uploads a video file and passes the result to the activity's sendVideoMessage, then dismisses
 * the progress dialog either way. On success it passes the first URL and an optional second part
 * of the reply. On failure it passes the original videoPath with no second part.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.cyrotec.app.plugin.common.entity.UploadVideoEntityV5;
import com.cyrotec.app.plugin.common.manager.UploadVideoManagerV5;
import com.cyrotec.app.util.ToastUtil;

import java.io.File;

class VideoUploadTask extends AsyncTask<Void, Void, String> {
    final NativeChatDetailActivity activity;
    final String coverPath;
    final String localPath;
    final String videoPath;

    VideoUploadTask(NativeChatDetailActivity nativeChatDetailActivity, String str, String str2, String str3) {
        this.activity = nativeChatDetailActivity;
        this.videoPath = str;
        this.localPath = str2;
        this.coverPath = str3;
    }

    protected String doInBackground(Void... voids) {
        return UploadVideoManagerV5.getInstance().uploadVideoFileSynchronized(new UploadVideoEntityV5(this.videoPath, 0, 4));
    }

    protected void onPostExecute(String result) {
        onVideoUploaded(result);
    }

    protected void onVideoUploaded(String result) {
        String previewUrl;
        String filePath = null;
        super.onPostExecute(result);
        // A missing file at localPath also counts as failure, even with a non-empty reply.
        if (TextUtils.isEmpty(result) || !new File(this.localPath).exists()) {
            ToastUtil.show("视频上传失败，请稍后重试");
            // Failure still calls sendVideoMessage, passing videoPath as the URL and a null last
            // argument.
            this.activity.sendVideoMessage(this.videoPath, this.localPath, this.coverPath, null);
        } else {
            // The upload result may carry a second URL after "&&"
            if (result.indexOf("&&") > 0) {
                // Reply "u&&p" yields "u" here and "p" as filePath; unless "&&" sits at an index
                // above 0, filePath stays null.
                previewUrl = result.substring(0, result.indexOf("&&"));
            } else {
                previewUrl = result;
            }
            if (result.indexOf("&&") > 0) {
                filePath = result.substring(result.indexOf("&&") + 2);
            }
            this.activity.sendVideoMessage(previewUrl, this.localPath, this.coverPath, filePath);
        }
        this.activity.dismissProgressDialog();
    }
}
