/*
 * Runnable whose run makes a single static call into PluginWorkHelper, so the code that posts it
 * decides when the recorder starts and on which thread.
 */
package com.cyrotec.app.mass.relationship.activity;

import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;

    /**
     * Runnable wrapper so PluginWorkHelper.startQupaiVideoRecorder() can be posted and run later.
     */
    class NativeChatDetailActivity$43 implements Runnable {


         NativeChatDetailActivity$43(NativeChatDetailActivity nativeChatDetailActivity) {

            this.activity = nativeChatDetailActivity;

        }

        @Override
        public void run() {

            PluginWorkHelper.startQupaiVideoRecorder();
        }

        final NativeChatDetailActivity activity;
    }
