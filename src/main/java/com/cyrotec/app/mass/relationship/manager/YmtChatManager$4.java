/*
 * Orders conversations newest first by action time.
 */
package com.cyrotec.app.mass.relationship.manager;

import com.cyrotec.app.mass.apiEntity.YmtConversation;

import java.util.Comparator;

    /**
     * 按action_time倒序排列
     */
    class YmtChatManager$4 implements Comparator<YmtConversation> {
        final YmtChatManager manager;

        YmtChatManager$4(YmtChatManager manager) {
            this.manager = manager;
        }

        @Override
        public int compare(YmtConversation o1, YmtConversation o2) {
            return compareActionTimeDesc(o1,o2);
        }
         public int compareActionTimeDesc(YmtConversation o1, YmtConversation o2) {
             // Using > and < rather than subtracting the times cannot overflow; for example, times
             // 200 and 100 give -1, which puts 200 first, and equal times give 0.
             return o1.getAction_time() > o2.getAction_time() ? -1 : o1.getAction_time() < o2.getAction_time() ? 1 : 0;
        }
    }
