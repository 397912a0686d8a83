// Stand-in for the host app's notification message store: pulled system messages with read flags.
package com.cyrotec.app.mass.database.dao.interfaces;

import com.cyrotec.app.mass.database.entity.PollingMsg;

import java.util.List;

public interface IPollingMsgDao {

    /** Up to limit messages, newest first, skipping offset. */
    List<PollingMsg> getMessages(int limit, int offset);

    /** Deletes by pulled message id. */
    void deleteMessages(List<Integer> pulledMsgIds);

    PollingMsg getLastPollingMsg();

    int getUnreadCount();

    void markAsRead(String messageId);
}
