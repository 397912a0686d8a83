/*
 * Builds its screen in code rather than from a layout. A map fills the upper part, with the
 * received point marked and the camera moved onto it. The place name and an optional detail line
 * sit below the map. Callers create the starting intent with getIntent2Me, and onCreate reads the
 * same four extras back. The map view's own lifecycle is forwarded from onResume, onPause and
 * onDestroy.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.cyrotec.app.mass.relationship.R;
import com.cyrotec.app.mass.relationship.RelationshipActivity;
import com.cyrotec.app.mass.relationship.util.LocationShareUtil;

/**
 * Shows a place received in a location message: a map centred on it with a marker, and its name
 * and street address below.
 */
public class ShowLocationMapActivity extends RelationshipActivity {

    public static final String EXTRA_ADDRESS = "address";
    public static final String EXTRA_DETAIL = "detail";
    public static final String EXTRA_LATITUDE = "latitude";
    public static final String EXTRA_LONGITUDE = "longitude";

    private TextureMapView mapView;

    /**
     * Puts the four extras under the keys that onCreate reads; latitude and longitude are stored
     * as doubles.
     */
    public static Intent getIntent2Me(String address, String detail, double lat, double lon) {
        Intent intent = createIntent(ShowLocationMapActivity.class);
        intent.putExtra(EXTRA_ADDRESS, address);
        intent.putExtra(EXTRA_DETAIL, detail);
        intent.putExtra(EXTRA_LATITUDE, lat);
        intent.putExtra(EXTRA_LONGITUDE, lon);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String address = intent.getStringExtra(EXTRA_ADDRESS);
        String detail = intent.getStringExtra(EXTRA_DETAIL);
        // A missing coordinate becomes 0, so an intent without coordinates centres the map on 0,0.
        LatLng latLng = new LatLng(intent.getDoubleExtra(EXTRA_LATITUDE, 0),
                intent.getDoubleExtra(EXTRA_LONGITUDE, 0));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mapView = new TextureMapView(this);
        // A height of 0 with weight 1 gives the map all the height the two text lines leave free.
        root.addView(mapView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // Converts 12 dp to pixels; at a density of 2.0 this gives 24 px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        TextView addressText = new TextView(this);
        // The address line has no bottom padding and the detail line has no top padding, so the
        // two read as one block.
        addressText.setPadding(padding, padding, padding, 0);
        addressText.setTextSize(16);
        addressText.setText(address);
        root.addView(addressText);
        TextView detailText = new TextView(this);
        detailText.setPadding(padding, 0, padding, padding);
        detailText.setText(detail);
        // The detail line is hidden when it is null or empty; the address line stays even when it
        // is empty.
        detailText.setVisibility(TextUtils.isEmpty(detail) ? View.GONE : View.VISIBLE);
        root.addView(detailText);
        setContentView(root);
        setTitleText("位置");

        BaiduMap baiduMap = mapView.getMap();
        // The marker is added before the camera moves, and both work on the map obtained from this
        // view.
        LocationShareUtil.addMarker(baiduMap, latLng, R.drawable.icon_selected_point);
        LocationShareUtil.moveCamera(baiduMap, latLng, true);
    }

    @Override
    protected void onResume() {
        // The Baidu map view needs its host's lifecycle forwarded to it, so it is resumed here
        // before the superclass.
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Destroys the map view before the activity, which matches the view's create-and-destroy
        // pairing.
        mapView.onDestroy();
        super.onDestroy();
    }
}
