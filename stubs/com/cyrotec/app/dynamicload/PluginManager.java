// Stand-in for the host app's plug-in loader: the plug-in's pages are real activities here, so a page intent needs no proxy.
package com.cyrotec.app.dynamicload;

import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;

public class PluginManager {
    private static final PluginManager instance = new PluginManager();

    public static PluginManager getInstance() {
        return instance;
    }

    /** The intent itself; a target outside this plug-in is logged (nothing here opens host pages). */
    public Intent getProxyIntent(Intent intent) {
        ComponentName target = intent == null ? null : intent.getComponent();
        if (target == null || !target.getClassName().startsWith("com.cyrotec.app.mass.relationship.")) {
            Log.i("PluginManager", "jump to a page outside the plug-in: " + intent);
        }
        return intent;
    }
}
