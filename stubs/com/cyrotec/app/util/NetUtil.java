// Stand-in for the host app's network-type helper, read from the ConnectivityManager.
package com.cyrotec.app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cyrotec.app.plugin.common.YmtPluginApp;

public class NetUtil {
    /** 4 on wifi, 3 on a mobile network, 0 when not connected. */
    public static int getNetType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 4 : 3;
    }

    public static boolean isWifi() {
        return getNetType(YmtPluginApp.getPluginApp()) == 4;
    }
}
