// Stand-in for the host app's recycler adapter base: a list of data items, an optional empty view and an optional loading footer.
package com.cyrotec.app.plugin.common.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses make and bind the data rows (initViewHolder, configViewHolder, getDataViewType). The empty view
 * stands alone while there is no data; the footer, when enabled, follows the data rows.
 */
public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_EMPTY = -1;
    private static final int TYPE_FOOTER = -2;

    public Activity context;
    public List dataItemList = new ArrayList();
    protected LinearLayoutManager layoutManager;

    private View emptyView;
    private boolean footerViewEnabled;

    public BaseRecyclerViewAdapter(Activity context, LinearLayoutManager layoutManager) {
        this.context = context;
        this.layoutManager = layoutManager;
    }

    public abstract RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType);

    public abstract void configViewHolder(RecyclerView.ViewHolder holder, int position);

    public int getDataViewTypeCount() {
        return 1;
    }

    public int getDataViewType(int position) {
        return 0;
    }

    /** Shows this list; the adapter keeps the list itself, so later changes to it show after a notify. */
    public void updateData(List dataItemList) {
        this.dataItemList = dataItemList == null ? new ArrayList() : dataItemList;
        notifyDataSetChanged();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    public void setFooterViewEnabled(boolean enabled) {
        footerViewEnabled = enabled;
        notifyDataSetChanged();
    }

    private boolean showsEmptyView() {
        return emptyView != null && dataItemList.isEmpty();
    }

    @Override
    public int getItemCount() {
        if (showsEmptyView()) {
            return 1;
        }
        return dataItemList.size() + (footerViewEnabled ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmptyView()) {
            return TYPE_EMPTY;
        }
        if (position >= dataItemList.size()) {
            return TYPE_FOOTER;
        }
        return getDataViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_EMPTY) {
            view = emptyView;
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        } else if (viewType == TYPE_FOOTER) {
            view = new ProgressBar(parent.getContext());
        } else {
            return initViewHolder(parent, viewType);
        }
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new PlainHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PlainHolder) {
            return;
        }
        configViewHolder(holder, position);
    }

    private static class PlainHolder extends RecyclerView.ViewHolder {
        PlainHolder(View itemView) {
            super(itemView);
        }
    }
}
