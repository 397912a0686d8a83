// Stand-in for the host app's notification message table (IPollingMsgDao), kept in memory: the signed-in account's messages, pulled from the server replacement's seed.
package com.cyrotec.app.mass.database.dao.impl;

import com.cyrotec.app.mass.database.dao.interfaces.IPollingMsgDao;
import com.cyrotec.app.mass.database.entity.PollingMsg;
import com.cyrotec.app.mass.manager.HostAccount;
import com.cyrotec.app.server.AppServer;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PollingMsgStore implements IPollingMsgDao {

    private static final Comparator<PollingMsg> NEWEST_FIRST = new Comparator<PollingMsg>() {
        @Override
        public int compare(PollingMsg a, PollingMsg b) {
            long ta = a.getTime() == null ? 0 : a.getTime().getTime();
            long tb = b.getTime() == null ? 0 : b.getTime().getTime();
            return Long.compare(tb, ta);
        }
    };

    private final List<PollingMsg> rows = new ArrayList<>();
    /** The account whose messages rows holds; -1 before the first pull. */
    private long uid = -1;

    /** The signed-in account's messages: when the account changes, the host pulls that account's from the server. */
    private List<PollingMsg> rows() {
        if (uid != HostAccount.uid()) {
            uid = HostAccount.uid();
            rows.clear();
            Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
            JSONArray pulled = AppServer.seed("notifications");
            for (int i = 0; i < pulled.length(); i++) {
                if (pulled.optJSONObject(i).optLong("uid") == uid) {
                    JsonObject row = gson.fromJson(pulled.optJSONObject(i).toString(), JsonObject.class);
                    row.addProperty("pulled_msg_id", rows.size() + 1);
                    rows.add(gson.fromJson(row, PollingMsg.class));
                }
            }
        }
        return rows;
    }

    private List<PollingMsg> sorted() {
        List<PollingMsg> result = new ArrayList<>(rows());
        Collections.sort(result, NEWEST_FIRST);
        return result;
    }

    @Override
    public synchronized List<PollingMsg> getMessages(int limit, int offset) {
        List<PollingMsg> all = sorted();
        int start = Math.min(offset, all.size());
        int end = Math.min(start + limit, all.size());
        return new ArrayList<>(all.subList(start, end));
    }

    @Override
    public synchronized void deleteMessages(List<Integer> pulledMsgIds) {
        for (int i = rows().size() - 1; i >= 0; i--) {
            if (pulledMsgIds.contains(rows.get(i).getPulledMsgId())) {
                rows.remove(i);
            }
        }
    }

    @Override
    public synchronized PollingMsg getLastPollingMsg() {
        List<PollingMsg> all = sorted();
        return all.isEmpty() ? null : all.get(0);
    }

    @Override
    public synchronized int getUnreadCount() {
        int count = 0;
        for (PollingMsg row : rows()) {
            if (row.getIsRead() == 0) {
                count++;
            }
        }
        return count;
    }

    @Override
    public synchronized void markAsRead(String messageId) {
        for (PollingMsg row : rows()) {
            if (messageId.equals(String.valueOf(row.getMessageId()))) {
                row.setIsRead(1);
            }
        }
    }
}
