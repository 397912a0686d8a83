// Stand-in for the host app's video entry of a supply: the video's preview picture.
package com.cyrotec.app.plugin.common.entity;

import java.io.Serializable;

public class VideoPreviewEntity implements Serializable {
    private String pre_url;
    private String v_url;

    public String getPre_url() {
        return pre_url;
    }

    public String getV_url() {
        return v_url;
    }
}
