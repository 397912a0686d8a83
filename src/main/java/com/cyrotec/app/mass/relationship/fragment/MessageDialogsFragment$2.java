/*
 * Pull-to-refresh listener for the dialog list: pulling down starts an AsyncTask whose background
 * step asks YmtChatManager to fetch open messages. Either outcome ends the refresh indicator; only
 * success also reloads the dialogs, and pulling up does nothing.
 */
package com.cyrotec.app.mass.relationship.fragment;

import android.os.AsyncTask;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cyrotec.app.mass.relationship.manager.YmtChatManager;

class MessageDialogsFragment$2 implements PullToRefreshBase.OnRefreshListener2 {
    final MessageDialogsFragment fragment;

    MessageDialogsFragment$2(MessageDialogsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

        new AsyncTask() {

            @Override
            protected Object doInBackground(Object[] params) {

                YmtChatManager.getInstance().fetchOpenMessages(new YmtChatManager.FetchNewMessageCallBack() {
                    @Override
                    public void onComplete() {
                        // onRefreshComplete is called on both callback paths, so the spinner stops
                        // whether the fetch succeeds or fails.
                        fragment.refreshView.onRefreshComplete();
                        fragment.reloadDialogs();
                    }

                    @Override
                    public void onFailure() {
                        fragment.refreshView.onRefreshComplete();
                    }
                });

                return null;
            }
        }.execute();


    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }
}
