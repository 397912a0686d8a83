// Stand-in for the host app's chat message table (IMessageOp), kept in memory: copies go in and out, as with a database.
package com.cyrotec.app.mass.database.dao.impl;

import com.cyrotec.app.mass.apiEntity.YmtConversation;
import com.cyrotec.app.mass.apiEntity.YmtMessage;
import com.cyrotec.app.mass.database.dao.interfaces.IConversionOp;
import com.cyrotec.app.mass.database.dao.interfaces.IMessageOp;
import com.cyrotec.app.mass.pluginConnector.ImplFactory;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

public class MessageStore implements IMessageOp {

    private static final Gson GSON = new Gson();
    private static final Comparator<YmtMessage> BY_TIME = new Comparator<YmtMessage>() {
        @Override
        public int compare(YmtMessage a, YmtMessage b) {
            return Long.compare(a.getAction_time(), b.getAction_time());
        }
    };

    private final List<YmtMessage> rows = new ArrayList<>();

    static YmtMessage copy(YmtMessage message) {
        return GSON.fromJson(GSON.toJson(message), YmtMessage.class);
    }

    // Server ids decide when both sides have one; otherwise a message is its dialog and action_time.
    private static boolean same(YmtMessage stored, YmtMessage message) {
        if (stored.getId() != 0 && message.getId() != 0) {
            return stored.getId() == message.getId();
        }
        return stored.getNative_id() == message.getNative_id()
                && stored.getAction_time() == message.getAction_time()
                && stored.isIs_mine() == message.isIs_mine();
    }

    private int indexOf(YmtMessage message) {
        for (int i = 0; i < rows.size(); i++) {
            if (same(rows.get(i), message)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public synchronized boolean saveMessage(YmtMessage message) {
        int index = indexOf(message);
        if (index >= 0) {
            rows.set(index, copy(message));
        } else {
            rows.add(copy(message));
        }
        return true;
    }

    @Override
    public synchronized void saveMessages(List<YmtMessage> messages) {
        for (YmtMessage message : messages) {
            saveMessage(message);
        }
    }

    @Override
    public synchronized void updateMessage(YmtMessage message) {
        int index = indexOf(message);
        if (index >= 0) {
            rows.set(index, copy(message));
        }
    }

    @Override
    public synchronized void updateMessageActionTime(YmtMessage message, long actionTime) {
        int index = indexOf(message);
        if (index >= 0) {
            rows.get(index).setAction_time(actionTime);
        }
    }

    @Override
    public synchronized void updateStatus(YmtMessage message, int status) {
        int index = indexOf(message);
        if (index >= 0) {
            rows.get(index).setStatus(status);
        }
    }

    private List<YmtMessage> dialog(int dialogId) {
        List<YmtMessage> result = new ArrayList<>();
        for (YmtMessage row : rows) {
            if (row.getNative_id() == dialogId) {
                result.add(row);
            }
        }
        Collections.sort(result, BY_TIME);
        return result;
    }

    @Override
    public synchronized ArrayList<YmtMessage> getMessages(int dialogId) {
        ArrayList<YmtMessage> result = new ArrayList<>();
        for (YmtMessage row : dialog(dialogId)) {
            result.add(copy(row));
        }
        return result;
    }

    @Override
    public synchronized ArrayList<YmtMessage> getMessagePage(int dialogId, int offset, int count) {
        List<YmtMessage> all = dialog(dialogId);
        int end = Math.max(0, all.size() - offset);
        int start = Math.max(0, end - count);
        ArrayList<YmtMessage> result = new ArrayList<>();
        for (YmtMessage row : all.subList(start, end)) {
            result.add(copy(row));
        }
        return result;
    }

    @Override
    public ArrayList<YmtMessage> getUnreadMessages() {
        ArrayList<YmtConversation> unread = ((IConversionOp) ImplFactory.getImpl(IConversionOp.class)).getUnreadConversations();
        ArrayList<YmtMessage> result = new ArrayList<>();
        synchronized (this) {
            for (YmtConversation conversation : unread) {
                List<YmtMessage> received = new ArrayList<>();
                for (YmtMessage row : dialog(conversation.getNative_id())) {
                    if (!row.isIs_mine()) {
                        received.add(row);
                    }
                }
                int from = Math.max(0, received.size() - conversation.getNot_read_cnt());
                for (YmtMessage row : received.subList(from, received.size())) {
                    result.add(copy(row));
                }
            }
        }
        return result;
    }

    @Override
    public synchronized Collection<Long> getAllMessageIds() {
        HashSet<Long> ids = new HashSet<>();
        for (YmtMessage row : rows) {
            if (row.getId() != 0) {
                ids.add(row.getId());
            }
        }
        return ids;
    }

    @Override
    public synchronized void deleteMessagesByDialogId(int dialogId) {
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (rows.get(i).getNative_id() == dialogId) {
                rows.remove(i);
            }
        }
    }
}
