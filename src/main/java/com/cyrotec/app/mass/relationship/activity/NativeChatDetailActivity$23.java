/*
 * Runnable that shows a different fixed toast message through ToastUtil and then finishes the
 * owning NativeChatDetailActivity, which closes the chat screen.
 */
package com.cyrotec.app.mass.relationship.activity;

import com.cyrotec.app.util.ToastUtil;

class NativeChatDetailActivity$23 implements Runnable {
    final NativeChatDetailActivity activity;

    NativeChatDetailActivity$23(NativeChatDetailActivity nativeChatDetailActivity) {
        this.activity = nativeChatDetailActivity;
    }


    @Override
    public void run() {
        ToastUtil.show("\u4e0d\u80fd\u548c\u81ea\u5df1\u8fdb\u884c\u804a\u5929~");
        this.activity.finish();
    }
}
