/*
 * Orders messages oldest first by action time, the reverse of the conversation comparators.
 */
package com.cyrotec.app.mass.relationship.manager;

import com.cyrotec.app.mass.apiEntity.YmtMessage;

import java.util.Comparator;

    /**
     * sort by action_time ascending
     */
    class YmtChatManager$6 implements Comparator<YmtMessage> {
        final YmtChatManager manager;

        YmtChatManager$6(YmtChatManager manager) {
            this.manager = manager;
        }

        @Override
        public int compare(YmtMessage o1, YmtMessage o2) {
            return compareMessageActionTime(o1, o2);
        }


        public int compareMessageActionTime(YmtMessage o1, YmtMessage o2) {
            // For example, times 100 and 200 give -1, so the message at 100 comes first; equal
            // times give 0.
            return o1.getAction_time() > o2.getAction_time() ? 1 : o1.getAction_time() < o2.getAction_time() ? -1 : 0;
        }
    }
