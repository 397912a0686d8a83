// Stand-in for the host app's toast helper: a real android Toast on the main thread.
package com.cyrotec.app.util;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.cyrotec.app.plugin.common.YmtPluginApp;

public class ToastUtil {

    public static void show(String text) {
        show(text, false);
    }

    public static void showInCenter(String text) {
        show(text, true);
    }

    private static void show(final String text, final boolean center) {
        Runnable showToast = () -> {
            Toast toast = Toast.makeText(YmtPluginApp.getPluginApp(), text, Toast.LENGTH_SHORT);
            if (center) {
                toast.setGravity(Gravity.CENTER, 0, 0);
            }
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showToast.run();
        } else {
            new Handler(Looper.getMainLooper()).post(showToast);
        }
    }
}
