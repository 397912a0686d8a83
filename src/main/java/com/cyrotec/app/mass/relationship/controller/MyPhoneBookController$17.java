/*
 * Runnable that closes the progress dialog and then shows a fixed toast message; it reads nothing
 * from the controller it holds and does the same work on every run.
 */
package com.cyrotec.app.mass.relationship.controller;

import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.util.ToastUtil;

class MyPhoneBookController$17 implements Runnable {
    final MyPhoneBookController controller;

     MyPhoneBookController$17(MyPhoneBookController myPhoneBookController) {
        this.controller = myPhoneBookController;
    }

    @Override
    public void run() {
        DialogHelper.dismissProgressDialog();
        ToastUtil.show("\u624b\u673a\u8054\u7cfb\u4eba\u5220\u9664\u6210\u529f");
    }
}
