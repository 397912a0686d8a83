// Stand-in for the host app's chat message store: messages of each dialog, kept in action_time order.
package com.cyrotec.app.mass.database.dao.interfaces;

import com.cyrotec.app.mass.apiEntity.YmtMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public interface IMessageOp {

    /** Stores the message, replacing the stored one it matches (same id, or same dialog and action_time). */
    boolean saveMessage(YmtMessage message);

    void saveMessages(List<YmtMessage> messages);

    /** Replaces the stored message it matches; nothing happens when none matches. */
    void updateMessage(YmtMessage message);

    /** Gives the stored message that matches the message as it is now the new action_time. */
    void updateMessageActionTime(YmtMessage message, long actionTime);

    void updateStatus(YmtMessage message, int status);

    /** All messages of a dialog, oldest first. */
    ArrayList<YmtMessage> getMessages(int dialogId);

    /** Up to count messages of a dialog, skipping the offset newest ones; oldest first. */
    ArrayList<YmtMessage> getMessagePage(int dialogId, int offset, int count);

    /** The received messages each conversation still counts as unread (its not_read_cnt newest ones). */
    ArrayList<YmtMessage> getUnreadMessages();

    /** The server ids of all stored messages. */
    Collection<Long> getAllMessageIds();

    void deleteMessagesByDialogId(int dialogId);
}
