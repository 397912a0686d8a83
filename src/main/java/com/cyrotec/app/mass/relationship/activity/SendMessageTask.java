/*
 * Sends a video message whose upload has finished. In the background it passes the upload task's
 * message, the activity's serviceSource and objectId, and a SendResultCallback for failures to
 * sendMessageAfterDelay.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.os.AsyncTask;

import com.cyrotec.app.mass.relationship.manager.YmtChatManager;

class SendMessageTask extends AsyncTask<Object, Object, Object> {
    final VideoMessageUploadTask uploadTask;

    SendMessageTask(VideoMessageUploadTask videoMessageUploadTask) {
        this.uploadTask = videoMessageUploadTask;
    }

    protected Object doInBackground(Object... params) {
        YmtChatManager.getInstance().sendMessageAfterDelay(this.uploadTask.message, this.uploadTask.activity.serviceSource, this.uploadTask.activity.objectId, new SendResultCallback(this));
        return null;
    }

    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
    }
}
