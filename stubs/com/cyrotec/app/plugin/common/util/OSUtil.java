// Stand-in for the host app's system information helper: the device's system UI version.
package com.cyrotec.app.plugin.common.util;

import android.os.Build;

import java.io.IOException;

public class OSUtil {

    private static final OSUtil instance = new OSUtil();

    public static OSUtil getInstance() {
        return instance;
    }

    /** The system build's display name. */
    public String getUIVersion() throws IOException {
        return Build.DISPLAY;
    }
}
