// Stand-in for the host app's picture URL helper.
package com.cyrotec.app.plugin.common.util;

public class PicUtil {

    /**
     * The URL of the picture scaled to width x height. Pictures are kept by the server as stored, with no scaled
     * copies, so this is the picture's own URL ("" for none).
     */
    public static String PicUrl4Scale(String url, int width, int height) {
        return url == null ? "" : url;
    }
}
