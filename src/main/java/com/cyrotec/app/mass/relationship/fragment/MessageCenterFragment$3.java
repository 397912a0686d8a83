/*
 * Serves as the pull-from-end refresh listener. Each pull starts a new LoadMoreTask, which appends
 * the next page and then ends the refresh indicator.
 */
package com.cyrotec.app.mass.relationship.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MessageCenterFragment$3 implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MessageCenterFragment outer;

    MessageCenterFragment$3(MessageCenterFragment msgCenterFragment) {
        super();
        this.outer = msgCenterFragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        outer.new LoadMoreTask().execute(new Void[0]);
    }
}
