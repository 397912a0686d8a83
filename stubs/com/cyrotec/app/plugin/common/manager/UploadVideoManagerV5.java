// Stand-in for the host app's video uploader: the local video goes to the server's upload.
package com.cyrotec.app.plugin.common.manager;

import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.plugin.common.entity.UploadVideoEntityV5;
import com.cyrotec.app.server.AppServer;

import java.io.File;

public class UploadVideoManagerV5 {

    private static final String BUCKET = "video";

    private static final UploadVideoManagerV5 instance = new UploadVideoManagerV5();

    public static UploadVideoManagerV5 getInstance() {
        return instance;
    }

    /** The uploaded video's URL, or null when the file isn't there. Blocks until stored. */
    public String uploadVideoFileSynchronized(UploadVideoEntityV5 entity) {
        File file = entity.videoPath == null ? null : new File(entity.videoPath);
        if (file == null || !file.isFile()) {
            return null;
        }
        return AppServer.upload(UserInfoManager.getInstance().getUid(), BUCKET, file);
    }
}
