// Stand-in for the host app's popup helper: two-button dialogs whose buttons call the given click listeners.
package com.cyrotec.app.plugin.common.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class PopupViewManager {

    private static final PopupViewManager instance = new PopupViewManager();

    public static PopupViewManager getInstance() {
        return instance;
    }

    /** A confirm dialog; each button closes it and calls its listener (which may be null) with the button. */
    public AlertDialog showConfirmDialog(Context context, String title, String message, boolean cancelable,
                                         String negativeText, View.OnClickListener negative,
                                         String positiveText, View.OnClickListener positive) {
        return showConfirmDialog(context, title, message, cancelable, negativeText, forward(negative), positiveText,
                forward(positive));
    }

    /** A confirm dialog whose buttons call dialog listeners (which may be null). */
    public AlertDialog showConfirmDialog(Context context, String title, String message, boolean cancelable,
                                         String negativeText, DialogInterface.OnClickListener negative,
                                         String positiveText, DialogInterface.OnClickListener positive) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setNegativeButton(negativeText, negative)
                .setPositiveButton(positiveText, positive)
                .create();
        dialog.show();
        return dialog;
    }

    /** The guide popup: a button to go and one to ignore. */
    public AlertDialog showPopup_2(Activity activity, String title, String message,
                                   String goText, View.OnClickListener go,
                                   String ignoreText, View.OnClickListener ignore, boolean cancelable) {
        return showConfirmDialog(activity, title, message, cancelable, ignoreText, ignore, goText, go);
    }

    private static DialogInterface.OnClickListener forward(final View.OnClickListener listener) {
        return (dialog, which) -> {
            if (listener != null) {
                listener.onClick(((AlertDialog) dialog).getButton(which));
            }
        };
    }
}
