// Stand-in for the host app's system tips table (ISysTipsDao), kept in memory: one row per tip with its dialog id.
package com.cyrotec.app.mass.database.dao.impl;

import com.cyrotec.app.mass.apiEntity.ChatCommonTips;
import com.cyrotec.app.mass.apiEntity.ChatSysTipsEntity;
import com.cyrotec.app.mass.database.dao.interfaces.ISysTipsDao;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SysTipsStore implements ISysTipsDao {

    private static final Gson GSON = new Gson();

    private static class Row {
        final int dialogId;
        final ChatSysTipsEntity tip;

        Row(int dialogId, ChatSysTipsEntity tip) {
            this.dialogId = dialogId;
            this.tip = tip;
        }
    }

    private final List<Row> rows = new ArrayList<>();

    private static ChatSysTipsEntity copy(ChatSysTipsEntity tip) {
        return GSON.fromJson(GSON.toJson(tip), ChatSysTipsEntity.class);
    }

    @Override
    public synchronized void insertAll(List<ChatCommonTips> tips) {
        for (ChatCommonTips group : tips) {
            if (group.getMsg() == null) {
                continue;
            }
            for (ChatSysTipsEntity tip : group.getMsg()) {
                rows.add(new Row(group.getDialog_id(), copy(tip)));
            }
        }
    }

    @Override
    public synchronized void updateMessageId(int dialogId, long messageId) {
        for (Row row : rows) {
            if (row.dialogId == dialogId && row.tip.getMessage_id() == 0) {
                row.tip.setMessage_id(messageId);
            }
        }
    }

    @Override
    public synchronized ArrayList<ChatSysTipsEntity> getTips(int dialogId) {
        ArrayList<ChatSysTipsEntity> result = new ArrayList<>();
        for (Row row : rows) {
            if (row.dialogId == dialogId) {
                result.add(copy(row.tip));
            }
        }
        return result;
    }

    @Override
    public synchronized void deleteByType(String type) {
        for (Iterator<Row> it = rows.iterator(); it.hasNext(); ) {
            if (type.equals(it.next().tip.getType())) {
                it.remove();
            }
        }
    }

    @Override
    public synchronized void deleteByTypeInDialog(String type, String dialogId) {
        for (Iterator<Row> it = rows.iterator(); it.hasNext(); ) {
            Row row = it.next();
            if (type.equals(row.tip.getType()) && dialogId.equals(String.valueOf(row.dialogId))) {
                it.remove();
            }
        }
    }
}
