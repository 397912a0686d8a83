// Stand-in for the host app's download manager: one background thread, listener calls on the main thread.
package com.cyrotec.app.lib.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class YmtDownLoad {
    private static final YmtDownLoad instance = new YmtDownLoad();

    private final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "download-worker");
        thread.setDaemon(true);
        return thread;
    });
    private final Map<Integer, DownloadTask> tasks = new HashMap<>();
    private int nextId = 1;

    public static YmtDownLoad getInstance() {
        return instance;
    }

    public synchronized DownloadTask create(String url, int retries) {
        DownloadTask task = new DownloadTask(nextId++, url);
        tasks.put(task.id, task);
        return task;
    }

    /** A cancelled task calls its listener no more. */
    public synchronized void cancelTask(int id) {
        DownloadTask task = tasks.remove(id);
        if (task != null) {
            task.cancelled = true;
        }
    }

    void start(final DownloadTask task) {
        worker.execute(() -> {
            Handler main = new Handler(Looper.getMainLooper());
            try {
                if (task.url == null || !task.url.startsWith("file://")) {
                    throw new IOException("no network for " + task.url);
                }
                File target = new File(task.path);
                if (target.getParentFile() != null) {
                    target.getParentFile().mkdirs();
                }
                Files.copy(new File(URI.create(task.url)).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                final int size = (int) target.length();
                main.post(() -> {
                    if (finish(task)) {
                        task.listener.completed(task, size, size);
                    }
                });
            } catch (final Exception e) {
                main.post(() -> {
                    if (finish(task)) {
                        task.listener.error(task, e, 0);
                    }
                });
            }
        });
    }

    private synchronized boolean finish(DownloadTask task) {
        tasks.remove(task.id);
        return !task.cancelled && task.listener != null;
    }
}
