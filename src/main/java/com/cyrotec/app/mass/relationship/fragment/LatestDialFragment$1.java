/*
 * Pull-to-refresh listener for the fragment's list. Pulling down calls getData(true), which
 * restarts at offset 0. Pulling up calls getData(false), which continues from the number of calls
 * already held.
 */
package com.cyrotec.app.mass.relationship.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class LatestDialFragment$1 implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final LatestDialFragment fragment;

    LatestDialFragment$1(LatestDialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        this.fragment.getData(true);
    }

    @Override
    public void onPullUpToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        this.fragment.getData(false);
    }
}
