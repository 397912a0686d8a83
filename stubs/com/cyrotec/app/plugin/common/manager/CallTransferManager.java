// Stand-in for the host app's call-transfer service: a call to a platform user goes to the service number with the user's id as extension.
package com.cyrotec.app.plugin.common.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class CallTransferManager {

    /** The platform's call-transfer (400) number. */
    public static final String SERVICE_NUMBER = "4000000000";

    private static final CallTransferManager instance = new CallTransferManager();

    public static CallTransferManager getInstance() {
        return instance;
    }

    /**
     * Opens the dialer on the service number followed by the callee's id as extension; source names the page that
     * asks. Without an activity nothing opens.
     */
    public void call400(Activity activity, String source, String customerId, long uid) {
        Log.i("CallTransferManager", "call " + uid + " from " + source);
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SERVICE_NUMBER + "," + customerId)));
    }
}
