/*
 * Handles the result of one recent-calls request made by getData; refresh tells refreshData
 * whether the page replaces the list or extends it. On success it stops the refresh indicator, may
 * raise the parent tab's unread count, sets the pull mode, merges the results and shows or hides
 * the title. On failure it only stops the refresh indicator.
 */
package com.cyrotec.app.mass.relationship.fragment;

import android.text.TextUtils;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.relationship.RelationshipApp;
import com.cyrotec.app.mass.relationship.api.UserCenterApi;

import org.apache.http.Header;

class LatestDialFragment$2 extends APICallback {
    final LatestDialFragment fragment;
    final boolean refresh;

    LatestDialFragment$2(LatestDialFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void completedResponse(IAPIRequest request, IAPIResponse response) {
        if (fragment.listView != null) {
            fragment.listView.onRefreshComplete();
        }
        // A status error ends here after the indicator is stopped, leaving the list, mode and
        // title as they were.
        if (response.isStatusError()) {
            return;
        }

        UserCenterApi.RecentConnectionResponse resp = (UserCenterApi.RecentConnectionResponse) response;

        // The parent count changes only when num_call exceeds the stored unread value. For
        // example, stored 3 with num_call 5 sets 5, while num_call 2 changes nothing. The parent
        // must be a MessageTabFragment for the cast.
        int numberSp = RelationshipApp.getInstance().getPrefrences().getPreferences().getInt("unread_recent_calls", 0);

        if (numberSp < resp.num_call) {//取2次的最大值显示
            ((MessageTabFragment) fragment.getParentFragment()).setUnreadMsgCount(2, resp.num_call);
        }

        // A short or missing page turns off pull-up; a full page turns it back on.
        fragment.listView.setMode(resp.result == null || resp.result.size() < fragment.pageSize
                ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);

        if (resp.result != null)
            fragment.refreshData(refresh, resp.result);

        // The title shows only when it is non-empty and at least one result came back, so an empty
        // page hides it.
        if (!TextUtils.isEmpty(resp.title) && resp.result != null && resp.result.size() > 0) {
            fragment.countText.setVisibility(View.VISIBLE);
            fragment.countText.setText(resp.title);
        } else {
            fragment.countText.setVisibility(View.GONE);
        }
    }

    @Override
    public void failedResponse(int statusCode, String error, Header[] headers) {
        if (fragment.listView != null)
            fragment.listView.onRefreshComplete();
    }
}
