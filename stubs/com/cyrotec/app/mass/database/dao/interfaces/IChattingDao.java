// Stand-in for the host app's chat record table: the newest chat of all dialogs.
package com.cyrotec.app.mass.database.dao.interfaces;

import com.cyrotec.app.mass.database.entity.Chatting;

public interface IChattingDao {

    /** The newest conversation as a chat record, or null when there is none. */
    Chatting getLastChatting();
}
