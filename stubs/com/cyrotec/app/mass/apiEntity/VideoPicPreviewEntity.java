// Stand-in for the host app's video preview entity: the preview picture of an uploaded video.
package com.cyrotec.app.mass.apiEntity;

public class VideoPicPreviewEntity {
    private String pre_url;

    public String getPre_url() {
        return pre_url;
    }
}
