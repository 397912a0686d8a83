// Stand-in for the host app's conversation store: one row per dialog, keyed by native_id.
package com.cyrotec.app.mass.database.dao.interfaces;

import com.cyrotec.app.mass.apiEntity.YmtConversation;

import java.util.ArrayList;
import java.util.List;

public interface IConversionOp {

    /** All conversations, newest action_time first. */
    ArrayList<YmtConversation> getAllConversations();

    /** The stored conversation of the dialog, or null. */
    YmtConversation getConversation(int nativeId);

    /** Conversations with a non-zero unread count, newest first. */
    ArrayList<YmtConversation> getUnreadConversations();

    /** Stores the conversation, replacing the one with the same native_id. */
    void upsert(YmtConversation conversation);

    void upsertAll(List<YmtConversation> conversations);

    void deleteConversation(int nativeId);
}
