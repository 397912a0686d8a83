// Stand-in for the host app's download task: fetches url into path (a file:// url is copied; there is no network).
package com.cyrotec.app.lib.download;

import com.cyrotec.app.lib.download.listener.FileDownloadListener;

public class DownloadTask {
    final int id;
    final String url;
    String path;
    FileDownloadListener listener;
    volatile boolean cancelled;

    DownloadTask(int id, String url) {
        this.id = id;
        this.url = url;
    }

    public DownloadTask setPath(String path) {
        this.path = path;
        return this;
    }

    public DownloadTask setListener(FileDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    /** Starts the download in the background and returns the task id. */
    public int startTask() {
        YmtDownLoad.getInstance().start(this);
        return id;
    }
}
