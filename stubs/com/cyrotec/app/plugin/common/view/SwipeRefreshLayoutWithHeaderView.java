// Stand-in for the host app's pull-to-refresh layout: a SwipeRefreshLayout that tells its pull listener when the user pulls the list down.
package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class SwipeRefreshLayoutWithHeaderView extends SwipeRefreshLayout {

    public interface OnPullListener {
        /** The content scrolled down. */
        void onScrollDown();

        /** The user pulled at the top to see what is above (older entries); the spinner shows until setRefreshing(false). */
        void onScrollUp();
    }

    public SwipeRefreshLayoutWithHeaderView(Context context) {
        super(context);
    }

    public SwipeRefreshLayoutWithHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPullListener(final OnPullListener listener) {
        setOnRefreshListener(listener::onScrollUp);
    }
}
