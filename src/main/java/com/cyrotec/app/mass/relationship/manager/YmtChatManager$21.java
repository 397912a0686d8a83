/*
 * Refreshes unread-conversation listeners when a fetch completes, but does nothing at all when the
 * source string is "open".
 */
package com.cyrotec.app.mass.relationship.manager;

/**
     * 同一个callback只会通知一次，防止重复通知
     */
    class YmtChatManager$21 implements YmtChatManager.FetchNewMessageCallBack {
        final YmtChatManager manager;
        final String source;
        boolean notified;

        YmtChatManager$21(YmtChatManager manager, String source) {
            this.manager = manager;
            this.source = source;
            this.notified = false;
        }

        @Override
        public void onComplete() {
            if ("open".equals(source)){
                return;
            }

            // notified is a plain instance field, so the guard is per object: a second onComplete
            // on the same instance does nothing.
            if (!notified){
                notified = true;
                YmtChatManager.getInstance().notifyUnreadConversations();
            }
        }

        @Override
        public void onFailure() {

        }
    }
