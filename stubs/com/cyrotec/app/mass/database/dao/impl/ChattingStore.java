// Stand-in for the host app's chat record table (IChattingDao): the newest stored conversation as the last chat.
package com.cyrotec.app.mass.database.dao.impl;

import com.cyrotec.app.mass.apiEntity.YmtConversation;
import com.cyrotec.app.mass.database.dao.interfaces.IChattingDao;
import com.cyrotec.app.mass.database.dao.interfaces.IConversionOp;
import com.cyrotec.app.mass.database.entity.Chatting;
import com.cyrotec.app.mass.pluginConnector.ImplFactory;

import java.util.Date;

public class ChattingStore implements IChattingDao {

    @Override
    public Chatting getLastChatting() {
        YmtConversation newest = ((ConversationStore) ImplFactory.getImpl(IConversionOp.class)).newest();
        return newest == null ? null : new Chatting(new Date(newest.getAction_time()), newest.getSummary());
    }
}
