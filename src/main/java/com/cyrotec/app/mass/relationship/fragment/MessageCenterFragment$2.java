/*
 * Loads the first page again. In the background it reads 20 messages from IPollingMsgDao starting
 * at currentNumLoaded. On the UI thread it then dismisses the progress dialog that reloadMessages
 * opened, replaces msgList with the result and advances the offset. It shows the list when the
 * result is non-empty and the empty view otherwise.
 */
package com.cyrotec.app.mass.relationship.fragment;

import android.os.AsyncTask;
import android.view.View;

import com.cyrotec.app.mass.database.dao.interfaces.IPollingMsgDao;
import com.cyrotec.app.mass.database.entity.PollingMsg;
import com.cyrotec.app.mass.pluginConnector.ImplFactory;
import com.cyrotec.app.plugin.common.YmtPluginActivity;

import java.util.List;

class MessageCenterFragment$2 extends AsyncTask<Void, Void, Void> {
    private List<PollingMsg> loadedMsgs;
    final MessageCenterFragment outer;

    MessageCenterFragment$2(MessageCenterFragment fragment) {
        super();
        this.outer = fragment;
    }

    protected Void doInBackground(Void[] params) {
        this.loadedMsgs = ((IPollingMsgDao) ImplFactory.getImpl(IPollingMsgDao.class)).getMessages(20, this.outer.currentNumLoaded);
        return null;
    }

    protected void onLoadComplete(Void result) {
        super.onPostExecute(result);
        ((YmtPluginActivity) this.outer.activity).dismissProgressDialog();


        // Advancing by 20 lets the next LoadMoreTask continue after this page; for example, offset
        // 0 becomes 20.
        outer.currentNumLoaded += 20;
        outer.msgList.clear();
        outer.msgList.addAll(this.loadedMsgs);
        outer.adapter.notifyDataSetChanged();
        if(outer.msgList != null && outer.msgList.size() >0) {
            outer.emptyView.setVisibility(View.GONE);
            this.outer.msgListView.setVisibility(View.VISIBLE);
        }else{
            outer.emptyView.setVisibility(View.VISIBLE);
            this.outer.msgListView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPostExecute(Void result) {
        onLoadComplete(result);
    }
}
