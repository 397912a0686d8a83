// Stand-in for the host app's conversation table (IConversionOp), kept in memory and keyed by native_id.
package com.cyrotec.app.mass.database.dao.impl;

import com.cyrotec.app.mass.apiEntity.YmtConversation;
import com.cyrotec.app.mass.database.dao.interfaces.IConversionOp;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConversationStore implements IConversionOp {

    private static final Gson GSON = new Gson();
    private static final Comparator<YmtConversation> NEWEST_FIRST = new Comparator<YmtConversation>() {
        @Override
        public int compare(YmtConversation a, YmtConversation b) {
            return Long.compare(b.getAction_time(), a.getAction_time());
        }
    };

    private final Map<Integer, YmtConversation> rows = new LinkedHashMap<>();

    private static YmtConversation copy(YmtConversation conversation) {
        return GSON.fromJson(GSON.toJson(conversation), YmtConversation.class);
    }

    private ArrayList<YmtConversation> list(boolean unreadOnly) {
        ArrayList<YmtConversation> result = new ArrayList<>();
        for (YmtConversation row : rows.values()) {
            if (!unreadOnly || row.getNot_read_cnt() > 0) {
                result.add(copy(row));
            }
        }
        Collections.sort(result, NEWEST_FIRST);
        return result;
    }

    @Override
    public synchronized ArrayList<YmtConversation> getAllConversations() {
        return list(false);
    }

    @Override
    public synchronized YmtConversation getConversation(int nativeId) {
        YmtConversation row = rows.get(nativeId);
        return row == null ? null : copy(row);
    }

    @Override
    public synchronized ArrayList<YmtConversation> getUnreadConversations() {
        return list(true);
    }

    @Override
    public synchronized void upsert(YmtConversation conversation) {
        rows.put(conversation.getNative_id(), copy(conversation));
    }

    @Override
    public synchronized void upsertAll(List<YmtConversation> conversations) {
        for (YmtConversation conversation : conversations) {
            upsert(conversation);
        }
    }

    @Override
    public synchronized void deleteConversation(int nativeId) {
        rows.remove(nativeId);
    }

    /** The newest conversation, or null (read by the chat record table). */
    synchronized YmtConversation newest() {
        ArrayList<YmtConversation> all = list(false);
        return all.isEmpty() ? null : all.get(0);
    }
}
