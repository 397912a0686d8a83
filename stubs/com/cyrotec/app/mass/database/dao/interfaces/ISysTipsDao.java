// Stand-in for the host app's system tips store: tips of each dialog, each linked to a message id (0 = none yet).
package com.cyrotec.app.mass.database.dao.interfaces;

import com.cyrotec.app.mass.apiEntity.ChatCommonTips;
import com.cyrotec.app.mass.apiEntity.ChatSysTipsEntity;

import java.util.ArrayList;
import java.util.List;

public interface ISysTipsDao {

    /** Stores the tips of each group under the group's dialog_id. */
    void insertAll(List<ChatCommonTips> tips);

    /** Links the dialog's tips that have no message yet to the message id. */
    void updateMessageId(int dialogId, long messageId);

    ArrayList<ChatSysTipsEntity> getTips(int dialogId);

    void deleteByType(String type);

    void deleteByTypeInDialog(String type, String dialogId);
}
