/*
 * Runnable that shows a fixed toast message through ToastUtil and then finishes the
 * NativeChatDetailActivity it was created with, which closes the chat screen.
 */
package com.cyrotec.app.mass.relationship.activity;

import com.cyrotec.app.util.ToastUtil;

class NativeChatDetailActivity$22 implements Runnable {
    final NativeChatDetailActivity activity;

    NativeChatDetailActivity$22(NativeChatDetailActivity nativeChatDetailActivity) {
        this.activity = nativeChatDetailActivity;
    }


    @Override
    public void run() {
        ToastUtil.show("\u53c2\u6570\u9519\u8bef\uff0c\u8bf7\u91cd\u8bd5");
        this.activity.finish();
    }
}
