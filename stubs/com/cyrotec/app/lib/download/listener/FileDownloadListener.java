// Stand-in for the host app's download listener, called on the main thread.
package com.cyrotec.app.lib.download.listener;

import com.cyrotec.app.lib.download.DownloadTask;

public abstract class FileDownloadListener {
    public abstract void completed(DownloadTask task, int soFarBytes, int totalBytes);

    public abstract void progress(DownloadTask task, int soFarBytes, int totalBytes);

    public abstract void error(DownloadTask task, Throwable e, int retryingTimes);

    public abstract void paused(DownloadTask task, int soFarBytes, int totalBytes);
}
