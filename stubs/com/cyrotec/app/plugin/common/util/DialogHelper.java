// Stand-in for the host app's dialog helper: one progress dialog at a time, shown over a given activity.
package com.cyrotec.app.plugin.common.util;

import android.app.Activity;
import android.app.ProgressDialog;

public class DialogHelper {

    private static ProgressDialog progressDialog;

    public static void showProgressDialog(Activity activity) {
        showProgressDialog(activity, null);
    }

    /** Replaces any progress dialog still shown; does nothing without a living activity. */
    public static void showProgressDialog(Activity activity, String message) {
        dismissProgressDialog();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        if (message != null) {
            progressDialog.setMessage(message);
        }
        progressDialog.show();
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
