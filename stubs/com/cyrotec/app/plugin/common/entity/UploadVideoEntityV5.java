// Stand-in for the host app's video upload job: the local video file and how it is to be filed.
package com.cyrotec.app.plugin.common.entity;

public class UploadVideoEntityV5 {
    public String videoPath;
    public int videoType;
    public int source;

    public UploadVideoEntityV5(String videoPath, int videoType, int source) {
        this.videoPath = videoPath;
        this.videoType = videoType;
        this.source = source;
    }
}
