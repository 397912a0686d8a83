/*
 * Shows PoiInfo search results as rows with a name, an address and a radio button, and checks the
 * button only on the row whose position equals selectedPosition. getItemView binds each row and
 * attaches a LocationPoiAdapter$$Lambda$1 listener; a tap sets selectedPosition, posts it on
 * RxEvents and rebinds the list. setSelectedPosition changes the same field from outside without
 * rebinding.
 */
package com.cyrotec.app.mass.relationship.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.cyrotec.app.mass.relationship.R;
import com.cyrotec.app.mass.util.RecyclerViewHolderUtil;
import com.cyrotec.app.plugin.common.adapter.CommonRecyclerAdapter;

public class LocationPoiAdapter extends CommonRecyclerAdapter {

   /**
    * An int field, so it starts at 0 and the first row is checked until a tap or
    * setSelectedPosition changes it; a value outside the list checks no row.
    */
   int selectedPosition;
    public LocationPoiAdapter(Context context) {
        super(context);
    }


    @Override
    protected int getLayouId() {
        return R.layout.view_location_select_poi;
    }

    @Override
    protected void getItemView(RecyclerViewHolderUtil holder, int position) {
        RelativeLayout relativeLayout = (RelativeLayout) holder.getView(R.id.rl_location_select_poi);
        TextView poiName = (TextView) holder.getView(R.id.poi_name);
        TextView poiAddress = (TextView) holder.getView(R.id.poi_address);
        RadioButton radioButton = (RadioButton) holder.getView(R.id.poi_check);

        final PoiInfo poiInfo = (PoiInfo) getItem(position);
        // Trims the shared PoiInfo in place, so the adapter's data itself changes. A null name
        // or address is left as it is.
        if (poiInfo.name != null) {
            poiInfo.name = poiInfo.name.trim();
        }
        if (poiInfo.address != null) {
            poiInfo.address = poiInfo.address.trim();
        }

        //复位已设置的GONE标记
        relativeLayout.setVisibility(View.VISIBLE);
        poiName.setVisibility(View.VISIBLE);
        poiAddress.setVisibility(View.VISIBLE);
        // Row 0 never shows an address line: the branches below only set text or hide more, so
        // even with both name and address present the address view stays hidden here.
        if (position == 0) {
            poiAddress.setVisibility(View.GONE);
        }

        //name、address 可能为空，这里做特判，保证有数据展示的都展示出来
        if (!TextUtils.isEmpty(poiInfo.name) && !TextUtils.isEmpty(poiInfo.address)) {
            //两个不为空
            poiName.setText(poiInfo.name);
            // With both present, setText leaves visibility alone, so the position-0 rule above
            // still holds.
            poiAddress.setText(poiInfo.address);
        } else if (TextUtils.isEmpty(poiInfo.name) && TextUtils.isEmpty(poiInfo.address)) {
            //两个都为空//隐藏当前条目
            relativeLayout.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(poiInfo.address)) {
            //name不为空
            poiAddress.setVisibility(View.GONE);
            poiName.setText(poiInfo.name);
        } else if (TextUtils.isEmpty(poiInfo.name)) {
            //address不为空
            poiAddress.setVisibility(View.GONE);
            // With only an address, the address text goes into the name view and the address view
            // is hidden, so the row still shows one line.
            poiName.setText(poiInfo.address);
        }


        relativeLayout.setOnClickListener(LocationPoiAdapter$$Lambda$1.create(this, position));

        // Both branches are needed because recycled holders keep their last checked state; with
        // selectedPosition 2, only row 2 is checked and all others are cleared.
        if(position == selectedPosition){
            radioButton.setChecked(true);
        }else {
            radioButton.setChecked(false);
        }
    }
    public void setSelectedPosition(int position){
        // Does not rebind; the caller must call notifyDataSetChanged for the radio buttons to
        // follow.
        selectedPosition = position;
    }
}
