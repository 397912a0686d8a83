/*
 * Shows a fixed send-failure toast; SendResultCallback posts it to the app handler when a send
 * fails.
 */
package com.cyrotec.app.mass.relationship.activity;

import com.cyrotec.app.util.ToastUtil;

class SendFailureToastRunnable implements Runnable {
    final SendResultCallback parent;

    SendFailureToastRunnable(SendResultCallback callback) {
        this.parent = callback;
    }

    public void run() {
        ToastUtil.show("发送失败");
    }
}
