// Stand-in for the Baidu map SDK's marker overlay: position, anchor and icon.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {
    LatLng position;
    float anchorX = 0.5f;
    float anchorY = 1.0f;
    BitmapDescriptor icon;

    /**
     * A null position is stored here, whereas the Baidu SDK throws.
     */
    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions anchor(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
