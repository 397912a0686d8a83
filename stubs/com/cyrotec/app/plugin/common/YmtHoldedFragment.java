// Stand-in for the host app's plug-in fragment base: inflates the page's layout, hands it to initViews, then makeData.
package com.cyrotec.app.plugin.common;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrotec.app.fetchers.api.API;
import com.cyrotec.app.plugin.common.api.PluginApi;

public abstract class YmtHoldedFragment extends Fragment {

    /** Requests of this page: answered on the main thread. */
    public API api = new PluginApi();

    public abstract int getLayoutId();

    /** Finds the page's views in its inflated layout. */
    public void initViews(View view) {
    }

    /** Loads the page's data; called once the views are set up and the fragment is attached. */
    public void makeData() {
    }

    public String getPageTitle() {
        return "";
    }

    public String getPageId() {
        return getClass().getName();
    }

    public String getPluginPackage() {
        return YmtPluginApp.getAppContext().getPackageName();
    }

    /** The activity the fragment is attached to. */
    public Activity getAttachActivity() {
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        makeData();
    }
}
