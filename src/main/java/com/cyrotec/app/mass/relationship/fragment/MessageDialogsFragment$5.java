/*
 * Background task that fills the header row of the dialog list with the newest message.
 * doInBackground reads the last chatting record, the last polling message and the unread polling
 * count through DAOs obtained from ImplFactory; onPostExecute then writes title, time, text and
 * unread badge into fragment.headerView on the main thread. The newer of the two records wins, and
 * with neither the header shows a default message and time keeps whatever tempEntity starts with.
 */
package com.cyrotec.app.mass.relationship.fragment;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.cyrotec.app.mass.database.dao.interfaces.IChattingDao;
import com.cyrotec.app.mass.database.dao.interfaces.IPollingMsgDao;
import com.cyrotec.app.mass.database.entity.Chatting;
import com.cyrotec.app.mass.database.entity.PollingMsg;
import com.cyrotec.app.mass.pluginConnector.ImplFactory;
import com.cyrotec.app.mass.relationship.R;
import com.cyrotec.app.mass.relationship.RelationshipApp;

class MessageDialogsFragment$5 extends AsyncTask<Void, Void, MessageDialogsFragment.tempEntity> {
    final MessageDialogsFragment fragment;

    MessageDialogsFragment$5(MessageDialogsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected MessageDialogsFragment.tempEntity doInBackground(Void... params) {
        MessageDialogsFragment.tempEntity tempEntity = loadHeaderEntity(params);
        return tempEntity;
    }

    protected MessageDialogsFragment.tempEntity loadHeaderEntity(Void... params) {
        MessageDialogsFragment.tempEntity tempEntity = new MessageDialogsFragment.tempEntity();
        IChattingDao chattingDao = (IChattingDao) ImplFactory.getImpl(IChattingDao.class);
        Chatting chatting = chattingDao.getLastChatting();
        IPollingMsgDao pollingMsgDao = (IPollingMsgDao) ImplFactory.getImpl(IPollingMsgDao.class);
        PollingMsg msg = pollingMsgDao.getLastPollingMsg();
        // The unread count is read whether or not any record exists, so the badge can show even
        // next to the default text.
        tempEntity.unreadCount = pollingMsgDao.getUnreadCount();
        if (chatting != null && msg != null) {
            // Compares epoch milliseconds; on a tie the polling message wins, e.g. both at 1000 ms
            // picks msg because the test is strict.
            if (chatting.getRecordTime().getTime() > msg.getTime().getTime()) {
                tempEntity.time = MessageDialogsFragment.formatTime(chatting.getRecordTime().getTime());
                tempEntity.text = chatting.getText();
            } else {
                tempEntity.time = MessageDialogsFragment.formatTime(msg.getTime().getTime());
                tempEntity.text = msg.getText();
            }
        } else if (chatting != null) {
            tempEntity.time = MessageDialogsFragment.formatTime(chatting.getRecordTime().getTime());
            tempEntity.text = chatting.getText();
        } else if (msg != null) {
            tempEntity.time = MessageDialogsFragment.formatTime(msg.getTime().getTime());
            tempEntity.text = msg.getText();
        } else {
            // Neither record exists: only the text is set here, from the default message resource.
            tempEntity.text = RelationshipApp.getInstance().getString(R.string.message_dialogs_default_msg);
        }
        return tempEntity;
    }

    @Override
    protected void onPostExecute(MessageDialogsFragment.tempEntity tempEntity) {
        updateHeader(tempEntity);
    }

    protected void updateHeader(MessageDialogsFragment.tempEntity tempEntity) {
        super.onPostExecute(tempEntity);
        ((TextView) fragment.headerView.findViewById(R.id.tv_user_name)).setText(RelationshipApp.getInstance().getString(R.string.message_dialogs_header));
        ((TextView) fragment.headerView.findViewById(R.id.tv_dialog_time)).setText(tempEntity.time);
        ((TextView) fragment.headerView.findViewById(R.id.tv_last_msg)).setText(tempEntity.text);
        TextView unreadCount = ((TextView) fragment.headerView.findViewById(R.id.tv_message_count));
        // A zero count hides the badge with GONE, which also frees its layout space; any other
        // count is shown as decimal text, e.g. 3 becomes "3".
        if (tempEntity.unreadCount == 0) {
            unreadCount.setVisibility(View.GONE);
        } else {
            unreadCount.setVisibility(View.VISIBLE);
            unreadCount.setText(tempEntity.unreadCount + "");
        }
    }

}
