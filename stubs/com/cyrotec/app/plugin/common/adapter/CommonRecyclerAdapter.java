// Stand-in for the host app's simple recycler adapter base: one row layout, bound through a RecyclerViewHolderUtil.
package com.cyrotec.app.plugin.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyrotec.app.mass.util.RecyclerViewHolderUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonRecyclerAdapter extends RecyclerView.Adapter<RecyclerViewHolderUtil> {

    protected Context context;
    protected List dataList = new ArrayList();

    public CommonRecyclerAdapter(Context context) {
        this.context = context;
    }

    protected abstract int getLayouId();

    protected abstract void getItemView(RecyclerViewHolderUtil holder, int position);

    public Object getItem(int position) {
        return dataList.get(position);
    }

    public void updateData(List dataList) {
        this.dataList = dataList == null ? new ArrayList() : dataList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerViewHolderUtil onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolderUtil(LayoutInflater.from(context).inflate(getLayouId(), parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolderUtil holder, int position) {
        getItemView(holder, position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
