/*
 * Runnable whose run shows a toast with the pic_compress_fail string, fetched through
 * RelationshipApp.getInstance() rather than the held activity. The code that runs it chooses the
 * thread.
 */
package com.cyrotec.app.mass.relationship.activity;

import com.cyrotec.app.mass.relationship.R;
import com.cyrotec.app.mass.relationship.RelationshipApp;
import com.cyrotec.app.util.ToastUtil;

    class NativeChatDetailActivity$41 implements Runnable {

         NativeChatDetailActivity$41(NativeChatDetailActivity nativeChatDetailActivity) {

            this.activity = nativeChatDetailActivity;

        }

        @Override
        public void run() {
            ToastUtil.show(RelationshipApp.getInstance().getString(R.string.pic_compress_fail));
        }

        final NativeChatDetailActivity activity;
    }
