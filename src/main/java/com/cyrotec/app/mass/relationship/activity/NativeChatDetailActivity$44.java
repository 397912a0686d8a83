/*
 * Runnable whose run calls the activity's scrollToBottom, so a scroll can be posted and run later
 * instead of inline.
 */
package com.cyrotec.app.mass.relationship.activity;

    class NativeChatDetailActivity$44 implements Runnable {


         NativeChatDetailActivity$44(NativeChatDetailActivity nativeChatDetailActivity) {

            this.activity = nativeChatDetailActivity;

        }

        @Override
        public void run() {

            activity.scrollToBottom();
        }

        final NativeChatDetailActivity activity;
    }
