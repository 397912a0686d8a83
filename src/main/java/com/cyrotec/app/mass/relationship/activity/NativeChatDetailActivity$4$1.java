/*
 * Runnable that NativeChatDetailActivity$4.onInputClick posts 200 ms after a click; it calls the
 * activity's scrollToBottom.
 */
package com.cyrotec.app.mass.relationship.activity;

    class NativeChatDetailActivity$4$1 implements Runnable {

         NativeChatDetailActivity$4$1(NativeChatDetailActivity$4 owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            owner.activity.scrollToBottom();
        }

        final NativeChatDetailActivity$4 owner;
    }
