/*
 * Puts conversations with a later action time before earlier ones, the same order as the other
 * conversation comparator in this package.
 */
package com.cyrotec.app.mass.relationship.manager;

import com.cyrotec.app.mass.apiEntity.YmtConversation;

import java.util.Comparator;

    class YmtChatManager$5 implements Comparator<YmtConversation> {
        final YmtChatManager manager;

        YmtChatManager$5(YmtChatManager manager) {
            this.manager = manager;
        }

        @Override
        public int compare(YmtConversation o1, YmtConversation o2) {
            return compareActionTimeDesc(o1, o2);
        }

        public int compareActionTimeDesc(YmtConversation o1, YmtConversation o2) {
            // Equal times return 0, so a stable sort keeps those conversations in their existing
            // relative order.
            return o1.getAction_time() > o2.getAction_time() ? -1 : o1.getAction_time() < o2.getAction_time() ? 1 : 0;
        }
    }
